/*
 * Shared slot for the GameSession that GameCanvas creates at startup.
 */
package unnamed;

public final class GameHolder {

	public static GameSession session;

	static {
		session = null;
	}
}

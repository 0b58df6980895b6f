package unnamed;

/**
 * The game server could not be reached, or its answer could not be read.
 */
public final class ConnectionException extends Exception {

	public ConnectionException(String message) {
		super(message);
	}
}

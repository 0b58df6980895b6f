package unnamed;

/**
 * Created once by the game loop's fifth pass, before the session. It has no work of its own.
 */
public final class Initializer {

	public Initializer() {
	}
}

package unnamed;

/**
 * The game server answered with a status other than HTTP_OK.
 */
public final class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}

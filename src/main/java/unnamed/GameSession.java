package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

import Entry.LWGameMidlet;

/**
 * The player's link to the web game server, whose base address is the .jad property Game-Server.
 * Each call is one GET: "gold" answers the gold as a number, "fighters" the battle's fighters, and
 * a page that navigate names is only requested.
 */
public final class GameSession {

	private String serverUrl;

	public GameSession(LWGameMidlet midlet) {
		serverUrl = midlet.getAppProperty("Game-Server");
	}

	public final int fetchGold() throws ConnectionException, HttpException {
		String gold = request("gold").trim();
		try {
			return Integer.parseInt(gold);
		} catch (NumberFormatException e) {
			throw new ConnectionException("gold is not a number: " + gold);
		}
	}

	public final ResponseList fetchResponses() throws ConnectionException, HttpException {
		return new ResponseList(request("fighters"));
	}

	/**
	 * Tells the server that the player moves on to the page.
	 */
	public final void navigate(String page) throws ConnectionException, HttpException {
		request(page);
	}

	private String request(String path) throws ConnectionException, HttpException {
		HttpConnection connection = null;
		try {
			connection = (HttpConnection) Connector.open(serverUrl + path);
			connection.setRequestMethod(HttpConnection.GET);
			int status = connection.getResponseCode();
			if (status != HttpConnection.HTTP_OK)
				throw new HttpException(status + " for " + serverUrl + path);
			return GameUtil.read(connection.openInputStream());
		} catch (IOException e) {
			throw new ConnectionException(e.toString());
		} finally {
			try {
				if (connection != null)
					connection.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}

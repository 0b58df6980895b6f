// Stand-in for the game's web server, which is not part of this project. It serves the gold and the
// fighters from a data file, answers the .jsp pages that the game moves on to with 200, and prints
// one line for each request it answers.
// Data file: the gold on the first line, then one fighter a line, as type=0&fighter_id=4.
// Run: java stubs/GameServer.java 8765 stubs/battle.txt (the port of Game-Server in lwgame.jad)

package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class GameServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1]);
	}

	public static HttpServer start(int port, String dataFile) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get(dataFile));
		String gold = lines.get(0);
		String fighters = String.join("\n", lines.subList(1, lines.size()));
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String page = exchange.getRequestURI().getPath().substring(1);
			String body = page.equals("gold") ? gold
					: page.equals("fighters") ? fighters : page.endsWith(".jsp") ? "" : null;
			int status = body == null ? 404 : 200;
			byte[] bytes = (body == null ? "no such page" : body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
			System.out.println(status + " " + page);
		});
		server.start();
		System.out.println("game server stand-in on http://localhost:" + server.getAddress().getPort() + "/");
		return server;
	}
}

package Entry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.app.Headless;

import unnamed.GameUtil;

import com.sun.net.httpserver.HttpServer;

import stubs.GameServer;

/**
 * Starts the stand-in game server on the given data and the game in MicroEmulator's headless host,
 * as the README does, and looks at what the canvas paints.
 */
final class Game {

	static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	static HttpServer server;
	static GameCanvas canvas;

	static GameCanvas start(String... data) throws Exception {
		File file = File.createTempFile("battle", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(data));
		System.setOut(new PrintStream(new TeeStream(System.out), true));
		server = GameServer.start(0, file.getPath());
		// The game's .jad, pointed at this server's free port.
		File jad = File.createTempFile("lwgame", ".jad");
		jad.deleteOnExit();
		Files.write(jad.toPath(), new String(Files.readAllBytes(new File("lwgame.jad").toPath()))
				.replace(":8765/", ":" + server.getAddress().getPort() + "/").getBytes());
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "640", "560",
				"--propertiesjad", jad.getPath(), "Entry.LWGameMidlet" });
		waitFor(() -> GameUtil.font != null);
		canvas = (GameCanvas) Display.getDisplay(GameCanvas.midlet).getCurrent();
		waitFor(() -> pixel(screen(), 320, 280) != 0xffffff);
		return canvas;
	}

	static String output() {
		synchronized (output) {
			return output.toString();
		}
	}

	/** What the canvas paints now, over white. */
	static Image screen() {
		Image image = Image.createImage(640, 560);
		canvas.paint(image.getGraphics());
		return image;
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++)
			Thread.sleep(20);
		Assert.assertTrue("timed out", condition.getAsBoolean());
	}

	/** The game ends: the loop unloads its scenes, so nothing is painted, and the MIDlet is destroyed. */
	static void assertEnded() throws InterruptedException {
		waitFor(() -> output().contains("notifyDestroyed"));
		Assert.assertEquals(0xffffff, pixel(screen(), 320, 280));
	}

	private static final class TeeStream extends java.io.OutputStream {
		private final PrintStream out;

		TeeStream(PrintStream out) {
			this.out = out;
		}

		public void write(int b) {
			out.write(b);
			synchronized (output) {
				output.write(b);
			}
		}
	}
}

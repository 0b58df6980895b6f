package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import Entry.GameCanvas;

/**
 * State and helpers shared by the canvas and the scenes.
 */
public final class GameUtil {

	/** The key bits that GameCanvas.keyPressed sets. */
	public static int keyState;
	public static Font font;
	/** The size of the full-screen canvas. */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Called by the game loop once the canvas is shown, so its full-screen size is known.
	 */
	public static void initialize() {
		font = Font.getDefaultFont();
		Displayable canvas = Display.getDisplay(GameCanvas.midlet).getCurrent();
		screenWidth = canvas.getWidth();
		screenHeight = canvas.getHeight();
	}

	/**
	 * Loads a resource image, named as "menu/bg8.jpg". Null when it cannot be loaded.
	 */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/" + name);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads the stream to its end as text and closes it.
	 */
	static String read(InputStream in) throws IOException {
		StringBuffer text = new StringBuffer();
		try {
			int c;
			while ((c = in.read()) != -1)
				text.append((char) c);
		} finally {
			in.close();
		}
		return text.toString();
	}

	/**
	 * The parts of the text between separators, trimmed, without empty ones.
	 */
	static Vector split(String text, char separator) {
		Vector parts = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0)
				end = text.length();
			String part = text.substring(start, end).trim();
			if (part.length() > 0)
				parts.addElement(part);
			start = end + 1;
		}
		return parts;
	}
}

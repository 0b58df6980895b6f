package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Entry.GameCanvas;

/**
 * Screen pushed over the battle by key 2. It shows the battle background; the fire bit 0x20000
 * (key code -5) ends the loop.
 */
public final class SecondaryScreen extends Scene {

	private Image backgroundImage;

	public SecondaryScreen(int x) {
		super(0);
	}

	public final void load() {
		backgroundImage = GameUtil.loadImage("menu/bg8.jpg");
	}

	public final void update() {
		if (GameCanvas.isKeyDown(131072))
			GameCanvas.exitRequested = true;
	}

	public final void paint(Graphics graphics) {
		// Anchor 20 is Graphics.TOP | LEFT (16 + 4).
		graphics.drawImage(backgroundImage, 0, 0, 20);
	}

	public final void unload() {
		backgroundImage = null;
		Runtime.getRuntime().gc();
	}
}

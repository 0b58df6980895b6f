package Entry;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows one full-screen GameCanvas, whose loop calls shutdown once
 * the game ends.
 */
public final class LWGameMidlet extends MIDlet {

	private GameCanvas canvas;

	public LWGameMidlet() {
		canvas = null;
	}

	/**
	 * Called again after a pause, so the canvas and its loop are created only the first time.
	 */
	protected final void startApp() {
		if (canvas == null) {
			canvas = new GameCanvas(this);
		}
		Display.getDisplay(this).setCurrent(canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
	}

	public final void shutdown() {
		destroyApp(true);
		notifyDestroyed();
	}
}

/*
 * Runs the game loop on its own thread and keeps a stack of scenes, of which normally only the
 * newest is active. Each pass updates the active scene and requests a repaint, aiming at one pass
 * per 60 ms. Key presses become bit flags in GameUtil.keyState, and scenes query them through
 * isKeyDown. On the fifth pass the loop creates the shared GameSession, reads gold and pushes the
 * battle scene. When a scene sets exitRequested, the loop unloads every scene and shuts the midlet
 * down.
 */
package Entry;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import unnamed.BattleScreen;
import unnamed.ConnectionException;
import unnamed.GameHolder;
import unnamed.GameSession;
import unnamed.GameUtil;
import unnamed.HttpException;
import unnamed.Initializer;
import unnamed.Scene;

public final class GameCanvas extends Canvas implements Runnable {

	/**
	 * Holds every pushed scene in push order. None is removed before exit.
	 */
	private static Vector scenes = new Vector();

	public static LWGameMidlet midlet;

	private Thread thread;

	/**
	 * Scenes set this to end the loop in run after the current pass.
	 */
	public static boolean exitRequested;

	private boolean paused;

	/**
	 * Read once from the session at startup, kept at 0 if that fetch fails, and shown by
	 * BattleScreen.
	 */
	public static int gold = 0;
	public static int gem = 0;

	public static double speedX = 0.0;
	public static double speedY = 0.0;

	private static boolean loading;
	private long sleepTime;
	private int countdown;
	private static long startTime;
	private static long elapsedTime;
	private static long deadline;
	private static boolean debugMode;
	private static boolean keyHandled;

	static {
		exitRequested = false;
		gold = 0;
		gem = 0;
		speedX = 0.0;
		speedY = 0.0;
		loading = true;
		debugMode = false;
		keyHandled = false;
	}

	/**
	 * Wipes the key bits only after isKeyDown has reported a press, so presses that no scene has
	 * checked keep accumulating.
	 */
	private static void clearKeys() {
		if (keyHandled) {
			GameUtil.keyState = 0;
			keyHandled = false;
		}
	}

	/**
	 * True only when every bit of mask is set. A hit marks the keys as handled, so the next
	 * keyPressed or pushScene clears them first.
	 */
	public static boolean isKeyDown(int mask) {
		boolean down = (GameUtil.keyState & mask) == mask;
		if (down) {
			keyHandled = true;
		}
		return down;
	}

	public GameCanvas(LWGameMidlet midlet) {
		sleepTime = 0L;
		countdown = 5;
		paused = false;
		GameCanvas.midlet = midlet;
		setFullScreenMode(true);
		thread = new Thread(this);
		thread.start();
	}

	public final void run() {
		while (!exitRequested) {
			long startMillis = System.currentTimeMillis();
			// countdown starts at 5 and drops once per pass, so the first four passes only repaint
			// and setup runs on the fifth.
			if (countdown > 0) {
				if (countdown == 1) {
					new Initializer();
					exitRequested = false;
					GameUtil.initialize();
					loading = true;
					GameHolder.session = new GameSession(midlet);
					try {
						gold = GameHolder.session.fetchGold();
					} catch (ConnectionException e) {
						e.printStackTrace();
					} catch (HttpException e) {
						e.printStackTrace();
					}
					loading = false;
					pushScene(new BattleScreen(0));
				}
				countdown--;
			}
			// size() is re-read on each turn, so a scene pushed from inside update gets its first
			// update in the same pass.
			for (int i = 0; i < scenes.size(); i++) {
				if (((Scene) scenes.elementAt(i)).isActive()) {
					((Scene) scenes.elementAt(i)).update();
				}
			}
			repaint();
			long endTime = System.currentTimeMillis();
			long frameTime = endTime - startMillis;
			// A pass that took 20 ms sleeps 40 ms; one that took 60 ms or more goes straight on.
			if (frameTime < 60L) {
				sleepTime = 60L - frameTime;
				try {
					if (sleepTime >= 0L) {
						Thread.sleep(sleepTime);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				sleepTime = 0L;
			}
		}
		if (exitRequested) {
			for (int i = 0; i < scenes.size(); i++) {
				((Scene) scenes.elementAt(i)).unload();
			}
			scenes.removeAllElements();
			midlet.shutdown();
		}
	}

	public final void keyReleased(int keyCode) {
		// Releasing any key clears all bits, whichever key it was.
		GameUtil.keyState = 0;
		keyHandled = false;
	}

	/**
	 * Maps key codes to bits of GameUtil.keyState. Several codes set both 0x40000 and 0x80000.
	 */
	public final void keyPressed(int keyCode) {
		clearKeys();
		if (keyCode == -1) {
			GameUtil.keyState |= 0x1000000;
		} else if (keyCode == -2) {
			GameUtil.keyState |= 0x800000;
		} else if (keyCode == -3) {
			GameUtil.keyState |= 0x400000;
		} else if (keyCode == -4) {
			GameUtil.keyState |= 0x200000;
		} else if (keyCode == -5) {
			GameUtil.keyState |= 0x20000;
		} else if (keyCode == -6) {
			GameUtil.keyState |= 0x100000;
		} else if (keyCode == -7) {
			GameUtil.keyState |= 0x40000;
			GameUtil.keyState |= 0x80000;
		} else if (keyCode == 7 || keyCode == -31) {
			GameUtil.keyState |= 0x80000;
			GameUtil.keyState |= 0x40000;
		} else if (keyCode == KEY_NUM0) {
			GameUtil.keyState |= 0x10000;
		} else if (keyCode == KEY_NUM1) {
			GameUtil.keyState |= 0x8000;
		} else if (keyCode == KEY_NUM2) {
			GameUtil.keyState |= 0x4000;
		} else if (keyCode == KEY_NUM3) {
			GameUtil.keyState |= 0x2000;
		} else if (keyCode == KEY_NUM4) {
			GameUtil.keyState |= 0x1000;
		} else if (keyCode == KEY_NUM5) {
			GameUtil.keyState |= 0x800;
		} else if (keyCode == KEY_NUM6) {
			GameUtil.keyState |= 0x400;
		} else if (keyCode == KEY_NUM7) {
			GameUtil.keyState |= 0x200;
		} else if (keyCode == KEY_NUM8) {
			GameUtil.keyState |= 0x100;
		} else if (keyCode == KEY_NUM9) {
			GameUtil.keyState |= 0x80;
		}
	}

	public static void pushScene(Scene scene) {
		// Loads the scene before the loop can see it, then leaves only the new scene active.
		// Clearing keys here stops the handled press that caused the push from also firing in the
		// new scene.
		scene.load();
		scenes.addElement(scene);
		for (int i = 0; i < scenes.size(); i++) {
			((Scene) scenes.elementAt(i)).setActive(false);
		}
		scene.setActive(true);
		clearKeys();
	}

	protected final void paint(Graphics graphics) {
		graphics.setFont(GameUtil.font);
		for (int i = 0; i < scenes.size(); i++) {
			if (((Scene) scenes.elementAt(i)).isActive()) {
				((Scene) scenes.elementAt(i)).paint(graphics);
			}
		}
	}
}

package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen of the game. GameCanvas loads it when it is pushed, updates and paints it while it is
 * active, and unloads it when the game ends.
 */
public abstract class Scene {

	private boolean active;

	public Scene(int x) {
		active = false;
	}

	public abstract void load();

	public abstract void update();

	public abstract void paint(Graphics graphics);

	public abstract void unload();

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}
}

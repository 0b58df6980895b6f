package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A battle effect: the screen updates it with one value each frame and paints it.
 */
public interface Effect {

	void update(int value);

	void paint(Graphics g);
}

/*
 * Draws four copies of a falling-fire sprite in a row, 75 pixels apart from x 100 (100, 175, 250,
 * 325). All copies sit at the Y that update receives. BattleScreen passes a value that grows to
 * 250.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LavaEffect implements Effect {

	private int fireFrame;
	private Sprite fireSprites[];

	public LavaEffect(int offsetY, int x, int y) {
		fireFrame = 0;
		fireSprites = new Sprite[4];
		for (int i = 0; i < fireSprites.length; i++) {
			fireSprites[i] = new Sprite("/effect2/lava.serie/falling.fire/falling_fire.anu", 200, 250);
			fireSprites[i].setFrame(fireFrame);
		}

	}

	public final void update(int offsetY) {
		for (int i = 0; i < fireSprites.length; i++) {
			fireSprites[i].setFrame(fireFrame);
			fireSprites[i].setPosition(100 + i * 75, offsetY);
		}

	}

	public final void paint(Graphics g) {
		for (int i = 0; i < fireSprites.length; i++)
			fireSprites[i].paint(g);

	}
}

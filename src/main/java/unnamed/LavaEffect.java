package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Four falling-fire sprites placed 75 px apart at x = 100, 175, 250 and 325. Their height comes
 * from the update argument, and they always show frame 0.
 */
public final class LavaEffect implements Effect {

	private int fireOffset;
	private Sprite fireSprites[];

	public LavaEffect(int alloff, int x, int y) {
		fireOffset = 0;
		fireSprites = new Sprite[4];
		for (int i = 0; i < fireSprites.length; i++) {
			fireSprites[i] = new Sprite("/effect2/lava.serie/falling.fire/falling_fire.anu", 200, 250);
			fireSprites[i].setFrame(fireOffset);
		}

	}

	public final void update(int alloff) {
		for (int i = 0; i < fireSprites.length; i++) {
			fireSprites[i].setFrame(fireOffset);
			fireSprites[i].setPosition(100 + i * 75, alloff);
		}

	}

	public final void paint(Graphics g) {
		for (int i = 0; i < fireSprites.length; i++)
			fireSprites[i].paint(g);

	}
}

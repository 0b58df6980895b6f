/*
 * Wraps one lightning sprite. update ignores its argument and pins the sprite at (200, 200) on
 * frame 0.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LightningEffect implements Effect {

	private Sprite lightningSprite;

	public LightningEffect() {
		lightningSprite = new Sprite("/effect2/evocation.big/lightning/lightning.anu", 50, 50);
		lightningSprite.setFrame(0);
	}

	public final void update(int frame) {
		lightningSprite.setFrame(0);
		lightningSprite.setPosition(200, 200);
	}

	public final void paint(Graphics g) {
		lightningSprite.paint(g);
	}
}

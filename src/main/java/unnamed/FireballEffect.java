/*
 * Shows a fireball as an Effect: each update call restarts its animation from frame zero with the
 * given angle, and paint draws the current frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FireballEffect implements Effect {

    private Animation animation;

    public FireballEffect() {
        this.animation = new Animation("/effect2/fireball/fireball.anu", 50, 50);
        this.animation.setFrame(0);
    }

	public final void update(int angle){
		// Resetting the frame before play makes every update start the fireball from its first
		// frame.
		animation.setFrame(0);
		animation.play(angle, 200);
	}

    public final void paint(Graphics g) {
        this.animation.paint(g);
    }
}

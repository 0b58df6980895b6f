/*
 * Keeps five attack sprites at fixed target points. On each update it writes, for the first three
 * sprites, index 1 of their frame-0 bounds plus their height into BattleScreen.rowYs, which sets
 * the rows of three battle sprites.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PointAttackEffect implements Effect {

	private Sprite cocoSprites[];
	private int targetXs[] = { 350, 430, 430, 510, 510 };
	private int targetYs[] = { 250, 200, 300, 180, 320 };

	public PointAttackEffect(int x, int y) {
		cocoSprites = new Sprite[5];
		for (int i = 0; i < cocoSprites.length; i++) {
			cocoSprites[i] = new Sprite("/effect2/point_Coco/eff_point_Coco_atk.anu", 300, 250);
			cocoSprites[i].setFrame(0);
		}

	}

	public final void update(int allOffsets) {
		for (int i = 0; i < cocoSprites.length; i++) {
			// rowYs has three entries, so sprites 3 and 4 are only repositioned.
			if (i < BattleScreen.rowYs.length)
				BattleScreen.rowYs[i] = cocoSprites[i].getFrameBounds(0)[1] + cocoSprites[i].getHeight();
			cocoSprites[i].setFrame(0);
			cocoSprites[i].setPosition(targetXs[i], targetYs[i]);
		}

	}

	public final void paint(Graphics g) {
		for (int i = 0; i < cocoSprites.length; i++)
			cocoSprites[i].paint(g);

	}
}

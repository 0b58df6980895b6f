/*
 * Runs the battle scene. The constructor builds sprites and effects, and load reads the HUD images
 * and a fighter list from the session, then swaps the hero, follower and pet sprites to match it.
 * update pins each sprite to frame 0 at a fixed spot and reacts to keys: it pushes the result
 * prompt, pushes a secondary screen, or asks the server for the team screen and ends the game.
 * paint draws the sprites, the HUD, and HP and anger bars whose clip widths change on every paint.
 * rowYs is shared with PointAttackEffect, which rewrites it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Entry.GameCanvas;

public final class BattleScreen extends Scene {

	private Image backgroundImage;
	private Sprite heroSprite;
	private Sprite heroHurtSprite;
	private Sprite followSprite;
	private Sprite followAttackSprite;
	private Sprite petSprite;
	private Sprite followHitSprite;
	private Sprite deadSprite;
	private Sprite deadFarSprite;
	private Sprite electricSprite;
	private Sprite cocoSprite1;
	private Sprite cocoSprite2;
	private Sprite cocoSprite3;
	private Sprite cocoSprite4;
	private Sprite gripperSprite;
	private Image angerEmptyImage;
	private Image bottomBarImage;
	private Image titleImage;
	private Image chestImage;
	private Image jewelryImage;
	private Image hourglassImage;
	private Image shadowHeroImage;
	private Image shadowMonsterImage;
	private Image shadowMonsterBImage;
	private Image hpImage;
	private Image angerImage;
	private Effect lavaEffect;
	private Effect pointAttackEffect;
	private Effect lightningEffect;
	private ResponseList responseList;
	private int lavaOffsetY;
	/**
	 * Y positions for three sprites in update. PointAttackEffect overwrites all three on each of
	 * its updates.
	 */
	public static int[] rowYs = { 250, 300, 250 };
	/**
	 * Clip width for all three HP bars. It starts at the HP image width and shrinks by 2 per
	 * paint.
	 */
	private int hpBarWidth;
	private int angerBarWidth;

	/**
	 * followSprite and petSprite are not created here. Only load assigns them from the responses,
	 * so they stay null, and are not drawn, when the server names no follower or pet.
	 */
	public BattleScreen(int x) {
		super(0);
		lavaOffsetY = 0;
		// update overwrites these positions on every pass. For example, the hero is built at x 210
		// but drawn at 250.
		heroSprite = new Sprite("/hero/red/red.anu", 210, 250);
		heroSprite.setFrame(0);
		heroHurtSprite = new Sprite("/hero/red/red_h.anu", 390, 250);
		heroHurtSprite.setFrame(0);
		followAttackSprite = new Sprite("/follow/left/2/left_atack_2_h.anu", 480, 250);
		followAttackSprite.setFrame(0);
		followHitSprite = new Sprite("/follow/left/1/renwu_huonv_h.anu", 480, 250);
		followHitSprite.setFrame(0);
		deadSprite = new Sprite("/dead/dead.anu", 240, 250);
		deadSprite.setFrame(0);
		deadFarSprite = new Sprite("/dead/dead.anu", 480, 250);
		deadFarSprite.setFrame(0);
		electricSprite = new Sprite("/effect2/atomic.elect/atomic.elec.anu", 480, 250);
		electricSprite.setFrame(0);
		cocoSprite1 = new Sprite("/effect2/point_Coco/eff_point_Coco_atk.anu", 350, 300);
		cocoSprite1.setFrame(0);
		cocoSprite2 = new Sprite("/effect2/point_Coco/eff_point_Coco_atk.anu", 400, 300);
		cocoSprite2.setFrame(0);
		cocoSprite3 = new Sprite("/effect2/point_Coco/eff_point_Coco_atk.anu", 450, 300);
		cocoSprite3.setFrame(0);
		cocoSprite4 = new Sprite("/effect2/point_Coco/eff_point_Coco_atk.anu", 500, 300);
		cocoSprite4.setFrame(0);
		gripperSprite = new Sprite("/effect2/gripper/gripper.anu", 420, 250);
		gripperSprite.setFrame(0);
		lavaEffect = new LavaEffect(0, 200, 250);
		pointAttackEffect = new PointAttackEffect(300, 250);
		lightningEffect = new LightningEffect();
	}

	/**
	 * pushScene calls this before the scene becomes active.
	 */
	public final void load() {
		backgroundImage = GameUtil.loadImage("menu/bg8.jpg");
		angerEmptyImage = GameUtil.loadImage("nw_game_screen/anger_unfull.png");
		bottomBarImage = GameUtil.loadImage("nw_game_screen/bottom_02.png");
		titleImage = GameUtil.loadImage("nw_game_screen/title-2_13.png");
		chestImage = GameUtil.loadImage("nw_game_screen/chest-2_07.png");
		jewelryImage = GameUtil.loadImage("nw_game_screen/jewelry-2_05.png");
		hourglassImage = GameUtil.loadImage("nw_game_screen/hourglass.png");
		shadowHeroImage = GameUtil.loadImage("titles/shadow_hero/2.png");
		hpImage = GameUtil.loadImage("nw_game_screen/hp.png");
		angerImage = GameUtil.loadImage("nw_game_screen/anger.png");
		shadowMonsterImage = GameUtil.loadImage("titles/shadow_monster/c.png");
		shadowMonsterBImage = GameUtil.loadImage("titles/shadow_monster/l.png");
		GameUtil.loadImage("menu/successfailure.png");
		GameUtil.loadImage("menu/success.png");
		hpBarWidth = hpImage.getWidth();
		angerBarWidth = 0;
		// If the fetch fails, the battle opens with no fighters.
		responseList = new ResponseList("");
		try {
			responseList = GameHolder.session.fetchResponses();
		} catch (ConnectionException e) {
			e.printStackTrace();
		} catch (HttpException e) {
			e.printStackTrace();
		}
		try {
			// Each entry has a type and a fighter_id. For example, type 1 with id 9 loads
			// follow_left_4. An id outside a case's range leaves that sprite unchanged, and a
			// later entry of the same type replaces an earlier one.
			for (int i = 0; i < responseList.size(); i++) {
				// The catch below covers only ConnectionException. A missing or non-numeric value
				// makes Integer.valueOf throw NumberFormatException, which leaves load.
				int type = Integer.valueOf((String) responseList.get(i).getValue("type")).intValue();
				int fighterId = Integer.valueOf((String) responseList.get(i).getValue("fighter_id")).intValue();
				switch (type) {
				default:
					// Entries with any other type are skipped.
					break;

				case 0:
					if (fighterId == 1)
						heroSprite = new Sprite("/hero/blue/blue.anu", 250, 250);
					else if (fighterId == 2)
						heroSprite = new Sprite("/hero/blue1/blue1.anu", 250, 250);
					else if (fighterId == 3)
						heroSprite = new Sprite("/hero/purple/purple.anu", 250, 250);
					else if (fighterId == 4)
						heroSprite = new Sprite("/hero/red/red.anu", 250, 250);
					else if (fighterId == 5)
						heroSprite = new Sprite("/hero/red1/red1.anu", 250, 250);
					else if (fighterId == 6)
						heroSprite = new Sprite("/hero/yellow/yellow.anu", 250, 250);
					else if (fighterId == 7)
						heroSprite = new Sprite("/hero/yellow1/yellow1.anu", 250, 250);
					break;

				case 1:
					if (fighterId == 8)
						followSprite = new Sprite("/follow/left/3/follow_left_3.anu", 250, 250);
					else if (fighterId == 9)
						followSprite = new Sprite("/follow/left/4/follow_left_4.anu", 250, 250);
					else if (fighterId == 10)
						followSprite = new Sprite("/follow/left/5/follow_left_5.anu", 250, 250);
					else if (fighterId == 11)
						followSprite = new Sprite("/follow/left/6/follow_left_6.anu", 250, 250);
					else if (fighterId == 12)
						followSprite = new Sprite("/follow/left/7/follow_left_7.anu", 250, 250);
					else if (fighterId == 13)
						followSprite = new Sprite("/follow/left/8/follow_left_8.anu", 250, 250);
					else if (fighterId == 14)
						followSprite = new Sprite("/follow/left/9/follow_left_9.anu", 250, 250);
					else if (fighterId == 15)
						followSprite = new Sprite("/follow/left/10/follow_left_10.anu", 250, 250);
					else if (fighterId == 16)
						followSprite = new Sprite("/follow/left/3/follow_left_3.anu", 250, 250);
					else if (fighterId == 17)
						followSprite = new Sprite("/follow/left/3/follow_left_3.anu", 250, 250);
					else if (fighterId == 18)
						followSprite = new Sprite("/follow/left/3/follow_left_3.anu", 250, 250);
					else if (fighterId == 19)
						followSprite = new Sprite("/follow/left/3/follow_left_3.anu", 250, 250);
					break;

				case 2:
					if (fighterId == 20)
						petSprite = new Sprite("/pets1/left/bat-5.anu", 250, 250);
					else if (fighterId == 21)
						petSprite = new Sprite("/pets1/left/bird-7.anu", 250, 250);
					else if (fighterId == 22)
						petSprite = new Sprite("/pets1/left/clown-3.anu", 250, 250);
					else if (fighterId == 23)
						petSprite = new Sprite("/pets1/left/frogfish-2.anu", 250, 250);
					else if (fighterId == 24)
						petSprite = new Sprite("/pets1/left/horse-1.anu", 250, 250);
					else if (fighterId == 25)
						petSprite = new Sprite("/pets1/left/mouse-8.anu", 250, 250);
					else if (fighterId == 26)
						petSprite = new Sprite("/pets1/left/rabbit-4.anu", 250, 250);
					else if (fighterId == 27)
						petSprite = new Sprite("/pets1/left/tiger-6.anu", 250, 250);
					else if (fighterId == 28)
						petSprite = new Sprite("/pets1/left/tortoise-9.anu", 250, 250);
					break;
				}
			}

			heroSprite.setFrame(0);
			if (followSprite != null)
				followSprite.setFrame(0);
			if (petSprite != null)
				petSprite.setFrame(0);
		} catch (ConnectionException e) {
			e.printStackTrace();
		}
	}

	public final void update() {
		heroSprite.setFrame(0);
		heroSprite.setPosition(250, 250);
		heroHurtSprite.setFrame(0);
		// rowYs still holds what PointAttackEffect wrote on the previous pass, because that effect
		// updates further down.
		heroHurtSprite.setPosition(390, rowYs[0]);
		if (followSprite != null) {
			followSprite.setFrame(0);
			followSprite.setPosition(120, 300);
		}
		followAttackSprite.setFrame(0);
		followAttackSprite.setPosition(450, rowYs[1]);
		if (petSprite != null) {
			petSprite.setFrame(0);
			petSprite.setPosition(180, 250);
		}
		followHitSprite.setFrame(0);
		followHitSprite.setPosition(480, rowYs[2]);
		deadSprite.setFrame(0);
		deadSprite.setPosition(240, 250);
		deadFarSprite.setFrame(0);
		deadFarSprite.setPosition(480, 250);
		electricSprite.setFrame(0);
		electricSprite.setPosition(240, 250);
		// The lava moves down 10 pixels per pass and stops at 250, after 25 passes.
		if (lavaOffsetY < 250)
			lavaOffsetY += 10;
		lavaEffect.update(lavaOffsetY);
		pointAttackEffect.update(250);
		lightningEffect.update(250);
		cocoSprite1.setFrame(0);
		cocoSprite1.setPosition(350, 300);
		cocoSprite2.setFrame(0);
		cocoSprite2.setPosition(400, 300);
		cocoSprite3.setFrame(0);
		cocoSprite3.setPosition(450, 300);
		cocoSprite4.setFrame(0);
		cocoSprite4.setPosition(500, 300);
		gripperSprite.setFrame(0);
		gripperSprite.setPosition(420, 250);
		// Key 1 sets bit 0x8000 and opens the result prompt. pushScene clears the handled key, so
		// the checks below see no keys in this pass.
		if (GameCanvas.isKeyDown(32768)) {
			setActive(false);
			GameCanvas.pushScene(new ResultPromptScreen(0));
		}
		// Key 2 sets bit 0x4000 and opens the secondary screen in the same way.
		if (GameCanvas.isKeyDown(16384)) {
			setActive(false);
			GameCanvas.pushScene(new SecondaryScreen(0));
		}
		// Key 0, or code -7, 7 or -31 (which set 0x80000), requests the team screen and then ends
		// the game. The exit happens even when navigation fails.
		if (GameCanvas.isKeyDown(65536) || GameCanvas.isKeyDown(0x80000)) {
			try {
				GameHolder.session.navigate("teamscreen.jsp");
			} catch (ConnectionException e) {
				e.printStackTrace();
			} catch (HttpException e) {
				e.printStackTrace();
			}
			GameCanvas.exitRequested = true;
		}
	}

	/**
	 * The bar widths change here rather than in update, so their speed follows the number of
	 * paints.
	 */
	public final void paint(Graphics graphics) {
		// With a 100-pixel HP image, the HP bars reach zero width after 50 paints.
		hpBarWidth -= 2;
		// The anger bars grow 2 pixels per paint until they reach the anger image width.
		if (angerBarWidth < angerImage.getWidth())
			angerBarWidth += 2;
		// Anchor 20 is TOP|LEFT. The colour is white, used for the strings drawn at the end.
		graphics.drawImage(backgroundImage, 0, 0, 20);
		graphics.setColor(16777215);
		heroSprite.paint(graphics);
		heroHurtSprite.paint(graphics);
		if (followSprite != null)
			followSprite.paint(graphics);
		followAttackSprite.paint(graphics);
		if (petSprite != null)
			petSprite.paint(graphics);
		followHitSprite.paint(graphics);
		deadSprite.paint(graphics);
		deadFarSprite.paint(graphics);
		electricSprite.paint(graphics);
		lightningEffect.paint(graphics);
		graphics.drawImage(hourglassImage, 50, 20, 20);
		graphics.drawImage(titleImage, 400, 20, 20);
		graphics.drawImage(chestImage, 410, 20, 20);
		graphics.drawImage(titleImage, 500, 20, 20);
		graphics.drawImage(jewelryImage, 520, 20, 20);
		graphics.drawImage(angerEmptyImage, 100, 350, 20);
		graphics.drawImage(angerEmptyImage, 250, 350, 20);
		graphics.drawImage(angerEmptyImage, 400, 350, 20);
		graphics.drawImage(shadowHeroImage, 110, 360, 20);
		graphics.drawImage(shadowMonsterImage, 260, 360, 20);
		graphics.drawImage(shadowMonsterBImage, 410, 360, 20);
		// Each bar is drawn through a clip as wide as its current width. The clip is then reset to
		// the full screen so that later draws are not cut off.
		graphics.setClip(100, 440, hpBarWidth, hpImage.getHeight());
		graphics.drawImage(hpImage, 100, 440, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setClip(250, 440, hpBarWidth, hpImage.getHeight());
		graphics.drawImage(hpImage, 250, 440, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setClip(400, 440, hpBarWidth, hpImage.getHeight());
		graphics.drawImage(hpImage, 400, 440, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setClip(100, 450, angerBarWidth, angerImage.getHeight());
		graphics.drawImage(angerImage, 100, 450, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setClip(250, 450, angerBarWidth, angerImage.getHeight());
		graphics.drawImage(angerImage, 250, 450, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.setClip(400, 450, angerBarWidth, angerImage.getHeight());
		graphics.drawImage(angerImage, 400, 450, 20);
		graphics.setClip(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		graphics.drawImage(bottomBarImage, 0, 500, 20);
		// Anchor 17 is TOP|HCENTER, so each string is centred on its x.
		graphics.drawString("123", 100, 20, 17);
		graphics.drawString(GameCanvas.gold + "", 460, 20, 17);
		graphics.drawString(GameCanvas.gem + "", 560, 20, 17);
		graphics.drawString(GameCanvas.speedX + "", 460, 100, 17);
		graphics.drawString(GameCanvas.speedY + "", 560, 100, 17);
		// Shows how many fighter entries load received, which is 0 when the fetch failed.
		graphics.drawString("length: " + responseList.size(), 50, 300, 17);
	}

	/**
	 * Only the images are released before the collection request. The sprites and the fighter list
	 * stay referenced.
	 */
	public final void unload() {
		backgroundImage = null;
		angerEmptyImage = null;
		bottomBarImage = null;
		titleImage = null;
		chestImage = null;
		jewelryImage = null;
		hourglassImage = null;
		shadowHeroImage = null;
		shadowMonsterImage = null;
		shadowMonsterBImage = null;
		hpImage = null;
		angerImage = null;
		Runtime.getRuntime().gc();
	}
}

/*
 * Shows the result prompt pushed from the battle scene. load fetches three images, and update
 * keeps the pointer sprite in place. When code -5 sets 0x20000, update requests the stage map and
 * ends the game.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import Entry.GameCanvas;

public final class ResultPromptScreen extends Scene {

	private Image resultImage;
	private Image successImage;
	private Image questionImage;
	private Sprite mouseSprite;

	public ResultPromptScreen(int x) {
		super(0);
		mouseSprite = new Sprite("/menu/mouse.anu", 250, 290);
		mouseSprite.setFrame(0);
	}

	public final void load() {
		resultImage = GameUtil.loadImage("menu/successfailure.png");
		successImage = GameUtil.loadImage("menu/success.png");
		questionImage = GameUtil.loadImage("menu/que.png");
		GameUtil.loadImage("menu/mouse.png");
	}

	public final void update() {
		mouseSprite.setFrame(0);
		mouseSprite.setPosition(250, 290);
		if (GameCanvas.isKeyDown(131072)) {
			try {
				GameHolder.session.navigate("stageMapScreen.jsp");
			} catch (ConnectionException e) {
				e.printStackTrace();
			} catch (HttpException e) {
				e.printStackTrace();
			}
			// The exit happens even if navigation failed and only printed its error.
			GameCanvas.exitRequested = true;
		}
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(16777215);
		graphics.drawImage(resultImage, 100, 100, 20);
		graphics.drawImage(successImage, 190, 40, 20);
		graphics.drawImage(questionImage, 210, 300, 20);
		mouseSprite.paint(graphics);
	}

	public final void unload() {
		resultImage = null;
		successImage = null;
		questionImage = null;
		// Unlike the battle scene's unload, this also clears the Sprite cache before requesting a
		// collection.
		Sprite.clearCache();
		Runtime.getRuntime().gc();
	}
}

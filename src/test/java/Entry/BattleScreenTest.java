/*
 * Starts the game once against a test server holding gold 1234 and five fighter lines, then checks
 * by pixel what the battle paints, how a Sprite places a frame and which exceptions the session
 * raises. All tests share that one running game and its session.
 */
package Entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.ConnectionException;
import unnamed.GameHolder;
import unnamed.GameUtil;
import unnamed.HttpException;
import unnamed.Sprite;

public class BattleScreenTest {

	@BeforeClass
	public static void start() throws Exception {
		// An unknown hero id and an unknown type come last: neither may change the sprites.
		Game.start("1234", "type=0&fighter_id=6", "type=1&fighter_id=9", "type=2&fighter_id=25",
				"type=0&fighter_id=99", "type=7&fighter_id=1");
	}

	@Test
	public void startFetchesTheGoldAndOpensTheBattle() throws Exception {
		// The gold is the data file's first line; 640 is the width Game.start gives the headless
		// device.
		assertEquals(1234, GameCanvas.gold);
		assertEquals(640, GameUtil.screenWidth);
	}

	@Test
	public void battleDrawsTheHeroFollowerAndPetTheServerNamed() {
		Image screen = Game.screen();
		assertEquals("yellow hero", 0xffd000, Game.pixel(screen, 290, 300));
		assertEquals("follower 9", 0x40a020, Game.pixel(screen, 125, 305));
		assertEquals("pet 25", 0xa578af, Game.pixel(screen, 185, 255));
	}

	@Test
	public void battleShowsTheGoldAndTheNumberOfFighters() {
		Image screen = Game.screen();
		assertEquals(text("1234", 460, 20), whitePixels(screen, 460, 20));
		// Five is one for each fighter line in the data, the unknown hero and unknown type
		// included.
		assertEquals(text("length: 5", 50, 300), whitePixels(screen, 50, 300));
	}

	@Test
	public void eachPaintShrinksTheHpBarsAndFillsTheAngerBars() {
		// Two paints in a row with no update call between them, so the bars must move on paint
		// alone.
		Image first = Game.screen();
		Image second = Game.screen();
		assertTrue(barWidth(second, 444, 0xff2020) < barWidth(first, 444, 0xff2020));
		assertTrue(barWidth(second, 452, 0xffa000) > barWidth(first, 452, 0xffa000));
	}

	@Test
	public void spriteDrawsItsFrameAtItsPositionPlusTheFrameOffset() {
		Sprite sprite = new Sprite("/test/frames.anu", 0, 0);
		sprite.setPosition(100, 100);
		sprite.setFrame(1);
		Image image = Image.createImage(200, 200);
		sprite.paint(image.getGraphics());
		// Frame 1 has offset (5, -5) and size 10 by 10, so at (100, 100) it covers x 105 to 114
		// and y 95 to 104; the two white points lie just left of it and just below it, as
		// createImage left them.
		assertEquals(0x0000ff, Game.pixel(image, 105, 95));
		assertEquals(0x0000ff, Game.pixel(image, 114, 104));
		assertEquals(0xffffff, Game.pixel(image, 104, 95));
		assertEquals(0xffffff, Game.pixel(image, 105, 105));
		assertArrayEquals(new int[] { 5, -5, 10, 10 }, sprite.getFrameBounds(1));
	}

	@Test
	public void sessionRaisesWhatTheServerCannotAnswer() throws Exception {
		try {
			// The test server answers 404 for any page other than gold, fighters or a .jsp, and
			// request turns that into HttpException.
			GameHolder.session.navigate("nowhere.html");
			fail("404 accepted");
		} catch (HttpException e) {
		}
		try {
			// The first fighter line holds only type and fighter_id, so reading name raises
			// ConnectionException.
			GameHolder.session.fetchResponses().get(0).getValue("name");
			fail("missing field read");
		} catch (ConnectionException e) {
		}
	}

	private static int barWidth(Image screen, int y, int colour) {
		int width = 0;
		// Counts from x 100 rightwards along row y; the width is 0 when the pixel at x 100 already
		// differs.
		while (Game.pixel(screen, 100 + width, y) == colour)
			width++;
		return width;
	}

	/** The white pixels around a text's anchor, as a string of dots and hashes. */
	private static String whitePixels(Image image, int x, int y) {
		int[] rgb = new int[100 * 24];
		// A 100 by 24 window, read row by row, with the anchor 50 pixels from its left edge and 4
		// from its top.
		image.getRGB(rgb, 0, 100, x - 50, y - 4, 100, 24);
		StringBuffer pixels = new StringBuffer();
		for (int i = 0; i < rgb.length; i++)
			pixels.append((rgb[i] & 0xffffff) == 0xffffff ? '#' : '.');
		return pixels.toString();
	}

	/** The white pixels of the text drawn over black as the battle draws its texts. */
	private static String text(String text, int x, int y) {
		// Same size as the canvas, so the window read back matches the one read from the screen.
		Image image = Image.createImage(640, 560);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 640, 560);
		g.setFont(GameUtil.font);
		g.setColor(0xffffff);
		g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
		return whitePixels(image, x, y);
	}
}

package Entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.GameUtil;

public class SecondaryScreenTest {

	private static GameCanvas canvas;

	@BeforeClass
	public static void start() throws Exception {
		canvas = Game.start("0", "type=0&fighter_id=1", "type=1&fighter_id=8", "type=2&fighter_id=20");
		canvas.keyPressed(GameCanvas.KEY_NUM2);
		// The blue hero is no longer drawn, and pushScene has cleared the key.
		Game.waitFor(() -> Game.pixel(Game.screen(), 290, 300) != 0x0000ff && GameUtil.keyState == 0);
	}

	@Test
	public void keyTwoOpensTheSecondaryScreenWhereFireEndsTheGame() throws Exception {
		// Only the background: the same colour where the hero and the bottom bar were.
		assertFalse(Game.pixel(Game.screen(), 290, 300) == 0xffffff);
		assertEquals(Game.pixel(Game.screen(), 290, 300), Game.pixel(Game.screen(), 300, 520));
		canvas.keyPressed(-5);
		Game.assertEnded();
	}

	/** The secondary screen consumes only the fire key, so these bits are the test's own. */
	@Test
	public void keyBitsStayUntilConsumedAndReleased() {
		canvas.keyPressed(GameCanvas.KEY_NUM3);
		canvas.keyPressed(GameCanvas.KEY_NUM4);
		assertEquals(0x3000, GameUtil.keyState);
		assertFalse(GameCanvas.isKeyDown(0x3001));
		assertTrue(GameCanvas.isKeyDown(0x3000));
		// The right soft key: the next press clears the consumed bits first.
		canvas.keyPressed(-7);
		assertEquals(0xc0000, GameUtil.keyState);
		canvas.keyReleased(-7);
		assertEquals(0, GameUtil.keyState);
	}
}

/*
 * Presses key 1 on the battle, then fire, and checks that the game requests stageMapScreen.jsp and
 * ends. It then stops the server and checks that gold can no longer be fetched, yet a battle
 * pushed by hand still paints.
 */
package Entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.BattleScreen;
import unnamed.ConnectionException;
import unnamed.GameHolder;

public class ResultPromptTest {

	@Test
	public void keyOneOpensTheResultPromptWhereFireGoesToTheStageMapAndEndsTheGame() throws Exception {
		GameCanvas canvas = Game.start(Files.readAllLines(Paths.get("stubs/battle.txt")).toArray(new String[0]));
		canvas.keyPressed(GameCanvas.KEY_NUM1);
		// Waits until the prompt's colour appears at (105, 105).
		Game.waitFor(() -> Game.pixel(Game.screen(), 105, 105) == 0xe0e0c0);
		// The battle is no longer painted.
		assertEquals(0xffffff, Game.pixel(Game.screen(), 600, 300));
		canvas.keyReleased(GameCanvas.KEY_NUM1);
		canvas.keyPressed(-5);
		Game.assertEnded();
		// The test server prints the status and page of each request it answers.
		assertTrue(Game.output().contains("200 stageMapScreen.jsp"));

		// After this, a request fails with an IOException, which request wraps in
		// ConnectionException.
		Game.server.stop(0);
		try {
			GameHolder.session.fetchGold();
			fail("no server, yet gold");
		} catch (ConnectionException e) {
		}
		// With no server the battle still opens: the constructor's hero, and no follower or pet.
		BattleScreen battle = new BattleScreen(0);
		GameCanvas.pushScene(battle);
		battle.update();
		Image screen = Game.screen();
		assertEquals(0xff0000, Game.pixel(screen, 290, 300));
		assertEquals(Game.pixel(screen, 20, 200), Game.pixel(screen, 125, 305));
		assertEquals(Game.pixel(screen, 20, 200), Game.pixel(screen, 185, 255));
	}
}

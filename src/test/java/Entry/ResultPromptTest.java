package Entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

import unnamed.ConnectionException;
import unnamed.GameHolder;

public class ResultPromptTest {

	@Test
	public void keyOneOpensTheResultPromptWhereFireGoesToTheStageMapAndEndsTheGame() throws Exception {
		GameCanvas canvas = Game.start(Files.readAllLines(Paths.get("stubs/battle.txt")).toArray(new String[0]));
		canvas.keyPressed(49);
		Game.waitFor(() -> Game.pixel(Game.screen(), 105, 105) == 0xe0e0c0);
		// The battle is no longer painted.
		assertEquals(0xffffff, Game.pixel(Game.screen(), 600, 300));
		canvas.keyReleased(49);
		canvas.keyPressed(-5);
		Game.assertEnded();
		assertTrue(Game.output().contains("200 stageMapScreen.jsp"));

		Game.server.stop(0);
		try {
			GameHolder.session.fetchGold();
			fail("no server, yet gold");
		} catch (ConnectionException e) {
		}
	}
}

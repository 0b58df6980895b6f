/*
 * Key 0 on a battle with only a follower and pet makes the game request teamscreen.jsp, then end.
 */
package Entry;

import org.junit.Test;

public class TeamScreenTest {

	@Test
	public void keyZeroGoesToTheTeamScreenAndEndsTheGame() throws Exception {
		Game.start("0", "type=1&fighter_id=8", "type=2&fighter_id=20").keyPressed(GameCanvas.KEY_NUM0);
		Game.waitFor(() -> Game.output().contains("200 teamscreen.jsp"));
		Game.assertEnded();
	}
}

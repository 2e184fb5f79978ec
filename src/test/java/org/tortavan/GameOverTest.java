/*
 * Drives the game through Host from launch to the Game Over and Scores screens, checking the
 * time-up sequence, the per-mode score tables in G and the buttons that leave Game Over. Each test
 * begins with Host.launch, which resets G's settings and waits past the splash, and then reads the
 * static fields of G, PlayScene, GameOver and ScoreScene right after a simulated wait. Each check
 * therefore relies on the runFor before it having let the clock, the slides or the scene change
 * finish.
 */
package org.tortavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifier gives a 320x480 display, so Host's layout heights and x positions land on the
 * buttons as given, with Host.touch flipping y against the view height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class GameOverTest {
    /** At 0 s the buzzer sounds, play stops and the score blinks; Exit/Pause then opens Game Over. */
    @Test
    public void timeUpThenGameOver() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        host.shootArcadeBasket();
        // The clock only starts on the first shot, so 61 s covers the full 60 s countdown after
        // the basket, with a second to spare.
        Host.runFor(61000);
        assertEquals(0, G.nGameTime);
        assertTrue(G.fGameOver);
        assertTrue(G.sBuzzer.isPlaying());
        // The blink is checked phase-free: whatever the digit shows now, 500 ms later it must show
        // the opposite.
        boolean shown = PlayScene.mScoreRight[2].isVisible();
        Host.runFor(500);
        assertEquals(!shown, PlayScene.mScoreRight[2].isVisible());
        // A throw after time up must leave every ball at rest.
        host.drag(140, 60, 140, 460);
        for (Ball ball : PlayScene.oBall)
            assertEquals(BallState.STOP, ball.nState);

        host.exitToGameOver();
        assertTrue(Host.onScreen() instanceof GameOver);
        assertArrayEquals(new int[] { 1, 1, 0, 1000, 2 }, G.UserTemp);
        assertEquals("Player_0", G.UI_Score[0][0].sName);
        // The finished game's record goes into the first row of mode 0's table under the name
        // Player_0, matching G.UserTemp.
        assertArrayEquals(G.UserTemp, G.UI_Score[0][0].nData);
        assertEquals(5, GameOver.MainSprite.getChildren().size());
        // Game Over's panel has slid in to y 240, the middle of the 480-high layout.
        assertEquals(240f, GameOver.MainSprite.getPositionY(), 0.01f);
    }

    /** A score past 99 shows its last two digits, which blink at time up. */
    @Test
    public void aScorePast99BlinksAtTimeUp() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // 98 plus the basket's 2 gives 100, so the two digits show 0 and 0 and the left one is the
        // digit that should blink.
        G.nGameScore = 98;
        host.shootArcadeBasket();
        Host.runFor(61000);
        assertEquals(100, G.nGameScore);
        boolean shown = PlayScene.mScoreLeft[0].isVisible();
        Host.runFor(500);
        assertEquals(!shown, PlayScene.mScoreLeft[0].isVisible());
    }

    /** Six games in a mode: the oldest row drops and the newest goes last; no shot is 0 and 0.0 %. */
    @Test
    public void theTableDropsItsOldestRowWhenFull() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // Only the first game scores; the five Play Again games that follow have no shot, which
        // makes six games in mode 0.
        host.shootArcadeBasket();
        Host.runFor(3000);
        host.exitToGameOver();
        for (int game = 1; game < 6; game++) {
            host.tap(160, Host.PLAY_AGAIN);
            host.exitToGameOver();
        }
        // The last game had no shot, so its record holds all zeros.
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, G.UserTemp);
        for (int row = 0; row < 5; row++) {
            // With room for five rows, Player_0 from the first game is dropped, and the rows read
            // Player_1 through Player_5 from oldest to newest.
            assertEquals("Player_" + (row + 1), G.UI_Score[0][row].sName);
            assertEquals(0, G.UI_Score[0][row].nData[4]);
        }
        assertEquals(5, G.nUserNum[0]);
    }

    /**
     * Submit Score shows the mode's rows; the arrows stop at both ends and redraw without doubling;
     * Clear Scores empties only the current table; Back To Menu returns.
     */
    @Test
    public void scoresScreenArrowsAndClear() {
        Host host = Host.launch();
        // One game in 3 Pointers (table 1) and one in Arcade (table 0), so each table holds one
        // row before the Scores screen opens.
        host.play(Host.THREE_POINTERS);
        host.exitToGameOver();
        host.tap(160, Host.MAIN_MENU);
        host.play(Host.ARCADE);
        host.exitToGameOver();
        host.tap(160, Host.SUBMIT_SCORE);
        assertTrue(Host.onScreen() instanceof ScoreScene);
        assertEquals(6, ScoreScene.MainSprite[0].getChildren().size());

        // Mode 0 is the left end, so the left arrow leaves it at 0.
        host.tap(Host.LEFT_ARROW_X, Host.SCORE_ARROWS);
        assertEquals(0, G.nGameMode);
        host.tap(Host.RIGHT_ARROW_X, Host.SCORE_ARROWS);
        assertTrue(ScoreScene.MainSprite[1].isVisible() && !ScoreScene.MainSprite[0].isVisible());
        assertEquals(6, ScoreScene.MainSprite[1].getChildren().size());
        // One right arrow reaches mode 2 and the second stops there.
        host.tap(Host.RIGHT_ARROW_X, Host.SCORE_ARROWS);
        host.tap(Host.RIGHT_ARROW_X, Host.SCORE_ARROWS);
        assertEquals(2, G.nGameMode);
        // Two left arrows step 2 to 1 to 0; the child count still being 6 shows the redraw did not
        // add rows twice.
        host.tap(Host.LEFT_ARROW_X, Host.SCORE_ARROWS);
        host.tap(Host.LEFT_ARROW_X, Host.SCORE_ARROWS);
        assertEquals(0, G.nGameMode);
        assertEquals(6, ScoreScene.MainSprite[0].getChildren().size());

        host.tap(160, Host.CLEAR_SCORES);
        assertEquals(0, ScoreScene.MainSprite[0].getChildren().size());
        assertNull(G.UI_Score[0][0].sName);
        // Table 1 keeps its row, so Clear Scores touched only the table on show.
        assertEquals(1, G.nUserNum[1]);

        host.tap(160, Host.SCORES_BACK);
        assertTrue(Host.onScreen() instanceof MainMenu);
    }

    /** Play Again starts the same mode and skin; Main Menu returns and ends Addictive's mode. */
    @Test
    public void playAgainAndMainMenu() {
        Host host = Host.launch();
        host.tap(160, Host.PLAY_GAME);
        // One right arrow picks skin 1, which Play Again must keep.
        host.tap(Host.RIGHT_ARROW_X, Host.SKIN_ARROWS);
        host.tap(160, Host.ADDICTIVE);
        host.exitToGameOver();

        host.tap(160, Host.PLAY_AGAIN);
        assertTrue(Host.onScreen() instanceof PlayScene);
        assertEquals(2, G.nGameMode);
        assertEquals(1, G.nGamePlace);
        assertTrue(G.fProgMode);

        host.exitToGameOver();
        host.tap(160, Host.MAIN_MENU);
        assertTrue(Host.onScreen() instanceof MainMenu);
        assertFalse(G.fProgMode);
        // Both Addictive games were recorded in table 2.
        assertEquals(2, G.nUserNum[2]);
    }

    /** After Addictive, reached back through the Scores screen, Arcade keeps its own rules and table. */
    @Test
    public void anotherModeAfterAddictiveIsNotAddictive() {
        Host host = Host.launch();
        // Addictive is left through Submit Score and the Scores screen's Back rather than through
        // Main Menu.
        host.play(Host.ADDICTIVE);
        host.exitToGameOver();
        host.tap(160, Host.SUBMIT_SCORE);
        host.tap(160, Host.SCORES_BACK);
        host.play(Host.ARCADE);
        host.shootShort();
        // 33 s takes the clock from 60 to 27, past the 30 s point where Addictive switches to mode
        // 1, so mode 0 and the Arcade backboard here show that Addictive's rules are off.
        Host.runFor(33000);

        assertEquals(0, G.nGameMode);
        assertEquals(G.BACKBOARD2_SCALE, PlayScene.Backboard.getScaleX(), 1e-6f);
        host.exitToGameOver();
        assertEquals(1, G.nUserNum[0]);
        assertEquals(1, G.nUserNum[2]);
    }
}

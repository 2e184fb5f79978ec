/*
 * Drives the main menu and the mode screen through Host taps, checking the options toggles against
 * G's music and sound flags, the help panel's slide, the skin arrows and their ends, and that
 * sound off silences a whole game. Panel positions are checked in the 320x480 layout after each
 * tap's wait.
 */
package org.tortavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class MenuTest {
    /** In each toggle pair the lit one takes the tap and flips the setting; the other does nothing. */
    @Test
    public void optionsTogglesFlipMusicAndSound() {
        Host host = Host.launch();
        host.tap(160, Host.GAME_OPTIONS);
        // The options panel has slid down to y 240, the middle of the screen.
        assertEquals(240f, MainMenu.Option.getPositionY(), 0.01f);

        // Music is on after launch, and a tap at x 224 leaves it on; the tap at x 96 is the one
        // that turns it off.
        host.tap(224, Host.MUSIC_TOGGLES);
        assertTrue(G.fMusicMode);
        host.tap(96, Host.MUSIC_TOGGLES);
        assertFalse(G.fMusicMode);
        assertFalse(MainMenu.t_MusicOn.isEnabled());
        assertTrue(MainMenu.t_MusicOff.isEnabled());
        assertTrue(MainMenu.BtMusicOn_1.isVisible());
        assertTrue(MainMenu.BtMusicOff_0.isVisible());
        host.tap(224, Host.MUSIC_TOGGLES);
        assertTrue(G.fMusicMode);
        assertTrue(MainMenu.BtMusicOn_0.isVisible());

        // The sound pair works apart from the music pair: turning sound off leaves music on.
        host.tap(96, Host.SOUND_TOGGLES);
        assertFalse(G.fSoundMode);
        assertTrue(G.fMusicMode);

        host.tap(160, Host.BACK_TO_MAIN);
        // Back sends the options panel up to 720, 240 above the screen's top, and brings the
        // buttons back to x 0.
        assertEquals(720f, MainMenu.Option.getPositionY(), 0.01f);
        assertEquals(0f, MainMenu.ButtonGroup_1.getPositionX(), 0.01f);
    }

    @Test
    public void helpPanelAndBack() {
        Host host = Host.launch();
        host.tap(160, Host.HELP);
        assertEquals(240f, MainMenu.Help.getPositionY(), 0.01f);
        // The button group moves a full screen width, 320, to the left while help is shown.
        assertEquals(-320f, MainMenu.ButtonGroup_1.getPositionX(), 0.01f);

        host.tap(160, Host.BACK_TO_MAIN);
        // Help slides to -240, below the screen, as the logo returns to y 360.
        assertEquals(-240f, MainMenu.Help.getPositionY(), 0.01f);
        assertEquals(360f, MainMenu.Title_Logo.getPositionY(), 0.01f);
        assertEquals(0f, MainMenu.ButtonGroup_1.getPositionX(), 0.01f);
    }

    /** Play Game opens the mode screen; the arrows pick a skin; Back To Menu resets the mode. */
    @Test
    public void playGameChoosesASkinAndGoesBack() {
        Host host = Host.launch();
        host.tap(160, Host.PLAY_GAME);
        assertTrue(Host.onScreen() instanceof GameModeScene);

        host.tap(Host.RIGHT_ARROW_X, Host.SKIN_ARROWS);
        host.tap(Host.RIGHT_ARROW_X, Host.SKIN_ARROWS);
        host.tap(Host.LEFT_ARROW_X, Host.SKIN_ARROWS);
        // Right, right, left steps the skin 0 to 1 to 2 and back to 1.
        assertEquals(1, G.nGamePlace);
        // Only the selector of the chosen skin shows among the six.
        for (int i = 0; i < 6; i++)
            assertEquals(i == 1, GameModeScene.mModeSelector[i].isVisible());

        // The mode is set straight in G to check that Back To Menu sets it back to 0.
        G.nGameMode = 2;
        host.tap(160, Host.BACK_TO_MENU);
        assertTrue(Host.onScreen() instanceof MainMenu);
        assertEquals(0, G.nGameMode);
    }

    @Test
    public void skinArrowsStopAtBothEnds() {
        Host host = Host.launch();
        host.tap(160, Host.PLAY_GAME);
        // Skin 0 is the left end, so the left arrow keeps it at 0.
        host.tap(Host.LEFT_ARROW_X, Host.SKIN_ARROWS);
        assertEquals(0, G.nGamePlace);
        for (int i = 0; i < 6; i++)
            host.tap(Host.RIGHT_ARROW_X, Host.SKIN_ARROWS);
        // Six right arrows from 0 would pass the end, but the skin stops at 5, the last of six.
        assertEquals(5, G.nGamePlace);
        assertTrue(GameModeScene.mModeSelector[5].isVisible());
    }

    /** With sound effects turned off in the options, a basket, the clock and the shot are silent. */
    @Test
    public void soundOffSilencesTheGame() {
        Host host = Host.launch();
        host.tap(160, Host.GAME_OPTIONS);
        host.tap(96, Host.SOUND_TOGGLES);
        host.tap(160, Host.BACK_TO_MAIN);
        host.play(Host.ARCADE);
        host.shootArcadeBasket();
        Host.runFor(3000);

        // Sound off does not change play: the basket still scores 2.
        assertEquals(2, G.nGameScore);
        assertFalse(G.sMotor.isPlaying());
        // Launch cleared the played list, so none of these six effects can have played since.
        for (int effect : new int[] { R.raw.backboard, R.raw.bounce, R.raw.countdown, R.raw.net,
                R.raw.rim, R.raw.three_beeps })
            assertFalse(Host.effects().wasResourcePlayed(effect));
    }
}

/*
 * Checks the activity's lifecycle: how startup scales to the display and times the splash, and
 * what pausing, stopping, resuming and destroying do to the players, the clock and the score
 * tables.
 */
package org.tortavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.nodes.Director;
import org.cocos2d.transitions.FadeTransition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class LaunchTest {
    /** The splash is scaled to the display it starts on; after 2 s the main menu fades in. */
    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void splashThenMainMenuScaledToTheDisplay() {
        // The method's Config overrides the class's, giving 480x800, so SCALE_X is 480/320 = 1.5
        // and SCALE_Y is 800/480.
        Robolectric.buildActivity(ArcadeBasketball.class).setup();
        assertEquals(480f, G.WIDTH, 0);
        assertEquals(800f, G.HEIGHT, 0);
        assertEquals(1.5f, G.SCALE_X, 1e-6f);
        assertEquals(800f / 480f, G.SCALE_Y, 1e-6f);
        assertTrue(Host.onScreen() instanceof ArcadeBasketball.StartView);
        assertEquals(800f / 480f, ArcadeBasketball.StartView.spStart.getScaleY(), 1e-6f);

        // At 1.9 s the splash is still up, at 2.1 s the fade to the menu is running, and after
        // another second the menu is on screen.
        Host.runFor(1900);
        assertTrue(Host.onScreen() instanceof ArcadeBasketball.StartView);
        Host.runFor(200);
        assertTrue(Director.sharedDirector().getRunningScene() instanceof FadeTransition);
        Host.runFor(1000);
        assertTrue(Host.onScreen() instanceof MainMenu);
    }

    /**
     * Leaving the game frees the players and stops its clock; on return the same game runs on and
     * the scores are kept; destroy is safe.
     */
    @Test
    public void pauseResumeAndDestroy() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        host.exitToGameOver();
        host.tap(160, Host.PLAY_AGAIN);
        host.shootShort();
        // The short shot starts the clock just before the activity is paused and stopped, so no
        // second has yet been counted.
        host.controller.pause().stop();
        assertNull(G.bgMusic);
        assertNull(G.sMotor);
        assertNull(G.sBuzzer);

        // Three seconds pass while stopped and the clock still reads 60, so it does not run in the
        // background.
        Host.runFor(3000);
        assertEquals(60, G.nGameTime);
        host.controller.restart().resume();
        Host.runFor(2050);
        // 2.05 s after resuming, two ticks take 60 to 58: the same game runs on rather than
        // starting over.
        assertEquals(58, G.nGameTime);
        assertTrue(Host.onScreen() instanceof PlayScene);
        assertEquals("Player_0", G.UI_Score[0][0].sName);

        // Destroying after stop must not throw and must leave the music player cleared.
        host.controller.pause().stop().destroy();
        assertNull(G.bgMusic);
    }
}

package org.tortavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.view.MotionEvent;

import org.cocos2d.nodes.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class PlayTest {
    /** Runs the clock for the given time and tells whether any of the frames showed meanwhile. */
    static boolean showsWhileRunning(Sprite[] frames, long millis) {
        boolean shown = false;
        // Steps of 17 ms, about one 60 Hz frame, catch a banner that shows only briefly.
        for (long t = 0; t < millis; t += 17) {
            Host.runFor(17);
            for (Sprite frame : frames)
                shown |= frame.isVisible();
        }
        return shown;
    }

    @Test
    public void arcadeBasketScoresTwo() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // 60 seconds show as digits 6 and 0, and a score of 0 as 0 and 0.
        assertTrue(PlayScene.mTimeLeft[6].isVisible() && PlayScene.mTimeRight[0].isVisible());
        assertTrue(PlayScene.mScoreLeft[0].isVisible() && PlayScene.mScoreRight[0].isVisible());

        host.shootArcadeBasket();
        // The motor runs while the ball is in flight.
        assertTrue(G.sMotor.isPlaying());
        assertTrue(showsWhileRunning(PlayScene.mI2, 3000));
        assertEquals(2, G.nGameScore);
        assertEquals(1, PlayScene.nShotsMade);
        // A score of 2 shows as 0 and 2, so the right digit 0 must be hidden.
        assertTrue(PlayScene.mScoreLeft[0].isVisible() && PlayScene.mScoreRight[2].isVisible());
        assertFalse(PlayScene.mScoreRight[0].isVisible());
        assertTrue(Host.effects().wasResourcePlayed(R.raw.net));
        assertTrue(Host.effects().wasResourcePlayed(R.raw.rim));
    }

    @Test
    public void threePointersBasketScoresThree() {
        Host host = Host.launch();
        host.play(Host.THREE_POINTERS);
        assertEquals(G.BACKBOARD3_SCALE, PlayScene.Backboard.getScaleX(), 1e-6f);

        host.shootThreePointBasket();
        assertTrue(showsWhileRunning(PlayScene.mI3, 3000));
        assertEquals(3, G.nGameScore);
    }

    /** Addictive scores 2 a basket until 30 s are left, then 3 with 3 Pointers' backboard and physics. */
    @Test
    public void addictiveScoresTwoThenThree() {
        Host host = Host.launch();
        host.play(Host.ADDICTIVE);
        host.shootArcadeBasket();
        Host.runFor(3000);
        assertEquals(2, G.nGameScore);

        // The clock is polled every 100 ms until 30 s are left, when the mode becomes 3 Pointers
        // (1).
        while (G.nGameTime > 30)
            Host.runFor(100);
        assertEquals(1, G.nGameMode);
        // 2.1 s let the backboard reach the 3 Pointers scale.
        Host.runFor(2100);
        assertEquals(G.BACKBOARD3_SCALE, PlayScene.Backboard.getScaleX(), 1e-6f);
        host.shootThreePointBasket();
        Host.runFor(3000);
        // 2 + 3 gives 5.
        assertEquals(5, G.nGameScore);
    }

    /** A short throw is an airball: the banner shows and the ball rolls back into the rack. */
    @Test
    public void aMissComesBackToTheRack() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        host.shootShort();
        // The touch at x 140 picks ball 1, the one nearest to it.
        assertEquals(BallState.FLYING, PlayScene.oBall[1].nState);

        assertTrue(showsWhileRunning(PlayScene.mIairball, 3000));
        assertEquals(BallState.STOP, PlayScene.oBall[1].nState);
        assertEquals(G.BALL_START_Y, PlayScene.oBall[1].Ball.getPositionY(), 0.01f);
        // A miss still counts as a shot.
        assertEquals(1, PlayScene.nTotalShots);
        assertEquals(0, G.nGameScore);
    }

    /** The clock waits for the first shot, then counts down with a sound each second, beeps under ten. */
    @Test
    public void theClockStartsOnTheFirstShot() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // Without a shot the clock holds at 60.
        Host.runFor(3000);
        assertEquals(60, G.nGameTime);

        host.shootShort();
        // 1050 ms is just past one tick. 59 shows as digits 5 and 9.
        Host.runFor(1050);
        assertEquals(59, G.nGameTime);
        assertTrue(PlayScene.mTimeLeft[5].isVisible() && PlayScene.mTimeRight[9].isVisible());
        assertTrue(Host.effects().wasResourcePlayed(R.raw.countdown));
        assertFalse(Host.effects().wasResourcePlayed(R.raw.three_beeps));
        // 50 s more give 9, under ten, where the beeps start.
        Host.runFor(50000);
        assertEquals(9, G.nGameTime);
        assertTrue(Host.effects().wasResourcePlayed(R.raw.three_beeps));
    }

    /**
     * The chosen skin's track loops while playing; leaving stops it and the motor, and the motor
     * plays again in the next game. The motor's player refuses a call in the wrong state, as a
     * device's does.
     */
    @Test
    public void theSkinsMusicLoopsUntilTheScreenIsLeft() {
        Host host = Host.launch();
        List<DataSource> opened = new ArrayList<>();
        // Set after launch, this records only the players opened from here on, so entry 0 is the
        // play screen's track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        host.tap(160, Host.PLAY_GAME);
        // Three rights give place 3, and with it bgmusic_3.
        for (int i = 0; i < 3; i++)
            host.tap(Host.RIGHT_ARROW_X, Host.SKIN_ARROWS);
        host.tap(160, Host.ARCADE);
        assertEquals(DataSource.toDataSource("android.resource://org.tortavan/" + R.raw.bgmusic_3),
                opened.get(0));
        assertTrue(G.bgMusic.isPlaying());
        assertTrue(G.bgMusic.isLooping());
        // From here a call in the wrong state fails, so starting the motor again in the next game
        // must put it back in a playable state.
        shadowOf(G.sMotor).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);

        host.shootShort();
        assertTrue(G.sMotor.isPlaying());
        host.exitToGameOver();
        assertFalse(G.bgMusic.isPlaying());
        assertFalse(G.sMotor.isPlaying());

        host.tap(160, Host.PLAY_AGAIN);
        host.shootShort();
        assertTrue(G.sMotor.isPlaying());
    }

    /** A touch grabs the resting ball nearest to it; lifting without an upward drag puts it back. */
    @Test
    public void theGrabTakesTheNearestBallAndATapDropsItBack() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // x 185 is nearest ball 2, not ball 3. Hand[1] is the grabbing hand.
        host.touch(MotionEvent.ACTION_DOWN, 185, 50);
        assertEquals(BallState.CATCH, PlayScene.oBall[2].nState);
        assertEquals(BallState.STOP, PlayScene.oBall[3].nState);
        assertTrue(PlayScene.Hand[1].isVisible());

        host.touch(MotionEvent.ACTION_UP, 185, 50);
        assertEquals(BallState.STOP, PlayScene.oBall[2].nState);
        assertTrue(PlayScene.Hand[0].isVisible());
        Host.runFor(2000);
        // A tap without a drag is no shot. Nothing is counted and the clock stays at 60.
        assertEquals(0, PlayScene.nTotalShots);
        assertEquals(60, G.nGameTime);
    }

    /** A ball that comes to rest against another is pushed apart from it. */
    @Test
    public void restingBallsArePushedApart() {
        Host host = Host.launch();
        host.play(Host.ARCADE);
        // This throw lands within 40 of ball 2.
        host.drag(130, 60, 160, 160);
        while (PlayScene.oBall[1].nState != BallState.STOP)
            Host.runFor(17);
        float landed = PlayScene.oBall[1].Ball.getPositionX();
        assertTrue(Math.abs(PlayScene.oBall[2].Ball.getPositionX() - landed) < 40);

        // After 2 s the two are at least a ball's width apart, less 5.
        Host.runFor(2000);
        float gap = Math.abs(PlayScene.oBall[2].Ball.getPositionX() - PlayScene.oBall[1].Ball.getPositionX());
        assertTrue(gap >= G.BALL_START_WIDTH - 5);
    }
}

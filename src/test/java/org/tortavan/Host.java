package org.tortavan;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.sound.SoundEngine;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The host's part in the tests: launches the game as Android does, moves the clock, and touches
 * the game view at points given in the game's coordinates (320x480, y up from the bottom).
 */
final class Host {
    // Heights of the buttons, all at x 160 but for the arrows, on the 320x480 layout.
    static final float PLAY_GAME = 0.46f * 480, GAME_OPTIONS = 0.3f * 480, HELP = 0.22f * 480;
    static final float BACK_TO_MAIN = 0.2f * 480, MUSIC_TOGGLES = 0.64f * 480, SOUND_TOGGLES = 0.49f * 480;
    static final float ARCADE = 0.32f * 480, THREE_POINTERS = 0.25f * 480, ADDICTIVE = 0.18f * 480;
    static final float SKIN_ARROWS = 0.46f * 480, BACK_TO_MENU = 0.11f * 480;
    /**
     * SUBMIT_SCORE and SCORE_ARROWS are both 192 high, but they sit on different screens.
     */
    static final float SUBMIT_SCORE = 0.4f * 480, PLAY_AGAIN = 0.3f * 480, MAIN_MENU = 0.2f * 480;
    static final float SCORE_ARROWS = 0.4f * 480, CLEAR_SCORES = 0.3f * 480, SCORES_BACK = 0.2f * 480;
    static final float LEFT_ARROW_X = 64, RIGHT_ARROW_X = 256;

    final ActivityController<ArcadeBasketball> controller;
    final ArcadeBasketball activity;

    private Host() {
        controller = Robolectric.buildActivity(ArcadeBasketball.class).setup();
        activity = controller.get();
    }

    /**
     * Launches the game with the settings of a fresh install and waits for the main menu. The
     * media players get a minute-long track, as the host's MediaPlayer has no media of its own.
     */
    static Host launch() {
        // G keeps these in static fields, which can outlive one test. Each launch resets them to a
        // fresh install's values.
        G.fMusicMode = true;
        G.fSoundMode = true;
        G.nGamePlace = 0;
        G.nGameMode = 0;
        G.fProgMode = false;
        G.nUserNum = new int[3];
        // The game then creates new players instead of reusing an earlier test's.
        G.bgMusic = G.sMotor = G.sBuzzer = null;
        // This is set before the activity is built, so every player opened afterwards gets the
        // one-minute track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Host host = new Host();
        // The shared engine's pool can hold an earlier test's effects. Clearing it leaves only
        // this test's.
        effects().clearPlayed();
        // The splash lasts 2 s and the fade 1 s, so 3.1 s reaches the main menu.
        runFor(3100);
        return host;
    }

    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The layer of the running scene, or the transition that is bringing the next one in. */
    static CocosNode onScreen() {
        Scene scene = Director.sharedDirector().getRunningScene();
        return scene.getChildren().isEmpty() ? scene : scene.getChildren().get(0);
    }

    /** The effects the game's sound engine has played. */
    static ShadowSoundPool effects() {
        try {
            // The pool is a private field, so reflection is the only way in.
            Field pool = SoundEngine.class.getDeclaredField("pool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(SoundEngine.sharedEngine()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the main menu, Play Game and then the mode's button, up to the play screen. */
    void play(float mode) {
        tap(160, PLAY_GAME);
        tap(160, mode);
    }

    /** A tap on Exit/Pause, and the wait until Game Over's buttons have slid in. */
    void exitToGameOver() {
        // Exit/Pause sits at (150, 440).
        tap(150, 440);
        runFor(500);
    }

    /** A tap on a button, then the time for the scene change or slide it starts. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // 1100 ms covers the 1 s fade of a scene change.
        runFor(1100);
    }

    /** Throws that score with Arcade's and with 3 Pointers' physics, and one that falls short. */
    void shootArcadeBasket() {
        drag(140, 60, 140, 460);
    }

    void shootThreePointBasket() {
        drag(60, 60, 108, 384);
    }

    void shootShort() {
        drag(140, 60, 140, 160);
    }

    /** Down at the first point, one move to the second, and up there. */
    void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        // A shot is built from the down and a single move; no moves between them are needed.
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x,
                activity.mGLSurfaceView.getHeight() - y, 0);
        activity.mGLSurfaceView.dispatchTouchEvent(event);
        event.recycle();
    }
}

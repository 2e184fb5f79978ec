package org.tortavan;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game the way Android does, with Robolectric as the host: launches ArcadeBasketball,
 * lets the clock run through the splash and the fade, and prints what is on screen at each step.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp")
public class StartExample {
    @Test
    public void start() {
        Robolectric.buildActivity(ArcadeBasketball.class).setup();
        System.out.println("display " + G.WIDTH + "x" + G.HEIGHT + ", scale " + G.SCALE_X + " x " + G.SCALE_Y);
        System.out.println("0.0 s: " + onScreen());
        // At 2.1 s the fade is running; at 3.1 s the menu shows.
        runFor(2100);
        System.out.println("2.1 s: " + onScreen());
        runFor(1000);
        System.out.println("3.1 s: " + onScreen());
    }

    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The layer of the running scene, or the transition that is bringing the next one in. */
    static String onScreen() {
        Scene scene = Director.sharedDirector().getRunningScene();
        // During the fade the running scene has no children, so its own class is printed.
        if (scene.getChildren().isEmpty())
            return scene.getClass().getSimpleName();
        return scene.getChildren().get(0).getClass().getSimpleName();
    }
}

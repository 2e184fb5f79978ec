/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing, so every transition is the same timed hand-over.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

/**
 * Runs the old and the new scene side by side for its duration, then hands over to the new
 * scene and the old one gets onExit. Touches reach neither while it runs.
 */
public class TransitionScene extends Scene {
    private final float duration;
    private final Scene inScene;
    private Scene outScene;
    private float elapsed;

    public TransitionScene(float duration, Scene scene) {
        this.duration = duration;
        inScene = scene;
    }

    /** Called by the Director when this transition replaces the running scene. */
    public void start(Scene old) {
        outScene = old;
        elapsed = 0;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        inScene.onEnter();
    }

    @Override
    public void step(float dt) {
        if (outScene != null)
            outScene.step(dt);
        inScene.step(dt);
        elapsed += dt;
        if (elapsed >= duration && Director.sharedDirector().getRunningScene() == this) {
            if (outScene != null)
                outScene.onExit();
            Director.sharedDirector().replaceScene(inScene);
        }
    }
}

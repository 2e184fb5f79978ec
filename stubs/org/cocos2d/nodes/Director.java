/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing, but runs the frame loop that moves the game.
 */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.Layer;
import org.cocos2d.transitions.TransitionScene;
import org.cocos2d.types.CCPoint;

/**
 * Runs one scene at a time. Its frame loop is posted on the main looper about 60 times a second
 * and steps the running scene's actions and timers; touches on the view go to the running scene's
 * touch-enabled layers, front first, until one takes the event.
 */
public class Director {
    private static final long FRAME_MILLIS = 16;
    private static Director sharedDirector;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private Activity activity;
    private View view;
    private Scene runningScene;
    private boolean paused;
    private long lastFrame;

    public static Director sharedDirector() {
        if (sharedDirector == null)
            sharedDirector = new Director();
        return sharedDirector;
    }

    /** Told by the game's view when it is made, so assets and sounds can be reached before attachInView. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void attachInView(View view) {
        this.view = view;
    }

    /** The stand-in draws nothing, so orientation and the FPS display have no effect. */
    public void setDeviceOrientation(int orientation) {
    }

    public void setDisplayFPS(boolean display) {
    }

    public Scene getRunningScene() {
        return runningScene;
    }

    public void runWithScene(Scene scene) {
        replaceScene(scene);
        if (!paused)
            startLoop();
    }

    /**
     * A transition keeps the old scene running until it ends; any other scene replaces the old
     * one at once, which then gets onExit.
     */
    public void replaceScene(Scene scene) {
        Scene old = runningScene;
        runningScene = scene;
        if (scene instanceof TransitionScene)
            ((TransitionScene) scene).start(old);
        else if (old != null)
            old.onExit();
        if (!scene.running)
            scene.onEnter();
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(frame);
    }

    public void resume() {
        paused = false;
        startLoop();
    }

    private void startLoop() {
        handler.removeCallbacks(frame);
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        handler.postDelayed(frame, FRAME_MILLIS);
        if (runningScene != null)
            runningScene.step(dt);
    }

    /** From view coordinates (y down from the top) to the game's (y up from the bottom). */
    public CCPoint convertToGL(float x, float y) {
        return CCPoint.ccp(x, view.getHeight() - y);
    }

    /** Called by the game's view for each touch event. */
    public boolean onTouchEvent(MotionEvent event) {
        if (runningScene == null)
            return false;
        List<Layer> layers = new ArrayList<>();
        collectTouchLayers(runningScene, layers);
        for (Layer layer : layers) {
            boolean taken;
            switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                taken = layer.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                taken = layer.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
                taken = layer.ccTouchesEnded(event);
                break;
            default:
                return false;
            }
            if (taken)
                return true;
        }
        return false;
    }

    /** Front to back: later and higher children first, a node's own children before the node. */
    private static void collectTouchLayers(CocosNode node, List<Layer> layers) {
        List<CocosNode> children = node.getChildren();
        for (int i = children.size() - 1; i >= 0; i--)
            collectTouchLayers(children.get(i), layers);
        if (node instanceof Layer && ((Layer) node).isTouchEnabled() && node.running)
            layers.add((Layer) node);
    }
}

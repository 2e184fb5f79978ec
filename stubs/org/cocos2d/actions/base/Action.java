/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

/**
 * Something a node does over a duration: each frame moves it on, and update receives the share
 * of the duration done so far, from 0 to 1. An action of no duration is done at its first step.
 */
public abstract class Action {
    private final float duration;
    protected CocosNode target;
    private float elapsed;

    protected Action(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void start(CocosNode node) {
        target = node;
        elapsed = 0;
    }

    public void step(float dt) {
        elapsed += dt;
        update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    public abstract void update(float t);
}

/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

/** Changes a node's scale evenly from what it is to the given one over the duration. */
public class ScaleTo extends Action {
    private final float endX, endY;
    private float startX, startY;

    public static ScaleTo action(float duration, float scale) {
        return new ScaleTo(duration, scale, scale);
    }

    public static ScaleTo action(float duration, float scaleX, float scaleY) {
        return new ScaleTo(duration, scaleX, scaleY);
    }

    protected ScaleTo(float duration, float scaleX, float scaleY) {
        super(duration);
        endX = scaleX;
        endY = scaleY;
    }

    @Override
    public void start(CocosNode node) {
        super.start(node);
        startX = node.getScaleX();
        startY = node.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(startX + (endX - startX) * t);
        target.setScaleY(startY + (endY - startY) * t);
    }
}

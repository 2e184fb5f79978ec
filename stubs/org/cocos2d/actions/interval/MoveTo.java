/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

/** Moves a node in a straight line from where it is to (x, y) over the duration. */
public class MoveTo extends Action {
    private final float endX, endY;
    private float startX, startY;

    public static MoveTo action(float duration, float x, float y) {
        return new MoveTo(duration, x, y);
    }

    protected MoveTo(float duration, float x, float y) {
        super(duration);
        endX = x;
        endY = y;
    }

    @Override
    public void start(CocosNode node) {
        super.start(node);
        startX = node.getPositionX();
        startY = node.getPositionY();
    }

    @Override
    public void update(float t) {
        target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
    }
}

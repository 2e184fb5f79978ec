/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;

/** Does nothing for its duration; used to wait inside a Sequence. */
public class DelayTime extends Action {
    public static DelayTime action(float duration) {
        return new DelayTime(duration);
    }

    protected DelayTime(float duration) {
        super(duration);
    }

    @Override
    public void update(float t) {
    }
}

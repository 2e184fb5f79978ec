/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

/** Runs its actions one after the other on the same node; it lasts as long as all of them. */
public class Sequence extends Action {
    private final Action[] actions;
    private int current;
    private float currentStart;

    public static Sequence actions(Action... actions) {
        return new Sequence(actions);
    }

    protected Sequence(Action... actions) {
        super(total(actions));
        this.actions = actions;
    }

    private static float total(Action[] actions) {
        float duration = 0;
        for (Action action : actions)
            duration += action.getDuration();
        return duration;
    }

    @Override
    public void start(CocosNode node) {
        super.start(node);
        current = 0;
        currentStart = 0;
        if (actions.length > 0)
            actions[0].start(node);
    }

    /** Finishes each action whose time has passed (so none is skipped), then updates the current one. */
    @Override
    public void update(float t) {
        float time = t * getDuration();
        while (current < actions.length) {
            Action action = actions[current];
            float duration = action.getDuration();
            if (time < currentStart + duration) {
                action.update((time - currentStart) / duration);
                return;
            }
            action.update(1);
            currentStart += duration;
            if (++current < actions.length)
                actions[current].start(target);
        }
    }
}

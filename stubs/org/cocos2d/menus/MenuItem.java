/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.menus;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.nodes.CocosNode;

/** A menu entry that calls its target's public method by name when activated. */
public class MenuItem extends CocosNode {
    private final Object target;
    private final String selector;
    private boolean enabled = true;

    protected MenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public void setIsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setPressed(boolean pressed) {
    }

    void activate() {
        if (enabled && target != null)
            CallFunc.action(target, selector).execute();
    }
}

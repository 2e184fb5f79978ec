/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing, so this transition is the plain timed hand-over.
 */
package org.cocos2d.transitions;

import org.cocos2d.nodes.Scene;

public class SlideInBTransition extends TransitionScene {
    public SlideInBTransition(float duration, Scene scene) {
        super(duration, scene);
    }
}

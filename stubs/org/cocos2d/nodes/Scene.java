/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.nodes;

/** The root of what the Director runs; the game adds one layer to each. */
public class Scene extends CocosNode {
    public static Scene node() {
        return new Scene();
    }
}

/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.types;

/** A point in the game's coordinates, x to the right and y up from the bottom left. */
public class CCPoint {
    public float x, y;

    public static CCPoint make(float x, float y) {
        return new CCPoint(x, y);
    }

    public static CCPoint ccp(float x, float y) {
        return new CCPoint(x, y);
    }

    private CCPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

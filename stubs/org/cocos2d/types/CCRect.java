/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.types;

/** A rectangle by its bottom-left corner, width and height. */
public class CCRect {
    private final float x, y, width, height;

    public static CCRect make(float x, float y, float width, float height) {
        return new CCRect(x, y, width, height);
    }

    private CCRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** True for a point inside the rectangle or on its edge. */
    public static boolean containsPoint(CCRect rect, CCPoint point) {
        return point.x >= rect.x && point.x <= rect.x + rect.width
                && point.y >= rect.y && point.y <= rect.y + rect.height;
    }
}

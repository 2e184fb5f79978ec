/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CCColor3B;

/**
 * A line of text in a box of the given size, in the font assets/&lt;fontName&gt;.ttf. Alignment and
 * font size only matter for drawing, which the stand-in does not do.
 */
public class Label extends CocosNode {
    public enum TextAlignment {
        LEFT,
        CENTER
    }

    private final String text;
    private final Typeface typeface;
    private CCColor3B color;

    public static Label node(String text, float width, float height, TextAlignment alignment,
            String fontName, float fontSize) {
        return new Label(text, width, height, alignment, fontName, fontSize);
    }

    protected Label(String text, float width, float height, TextAlignment alignment,
            String fontName, float fontSize) {
        this.text = text;
        this.width = width;
        this.height = height;
        typeface = Typeface.createFromAsset(Director.sharedDirector().getActivity().getAssets(),
                fontName + ".ttf");
    }

    public void setColor(CCColor3B color) {
        this.color = color;
    }
}

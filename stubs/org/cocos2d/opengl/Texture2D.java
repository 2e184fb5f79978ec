/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing, so a texture is only its decoded image.
 */
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class Texture2D {
    private final Bitmap bitmap;

    public Texture2D(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}

/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

/** A node showing an image from the app's assets; its content size is the image's. */
public class Sprite extends CocosNode {
    public static Sprite sprite(String path) {
        return new Sprite(TextureManager.sharedTextureManager().addImage(path));
    }

    protected Sprite(Texture2D texture) {
        width = texture.getWidth();
        height = texture.getHeight();
    }
}

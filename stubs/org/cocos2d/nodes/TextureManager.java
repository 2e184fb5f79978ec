/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import android.graphics.BitmapFactory;

import org.cocos2d.opengl.Texture2D;

/** Loads images from the app's assets folder once each and keeps them until removeAllTextures. */
public class TextureManager {
    private static TextureManager sharedTextureManager;
    private final Map<String, Texture2D> textures = new HashMap<>();

    public static TextureManager sharedTextureManager() {
        if (sharedTextureManager == null)
            sharedTextureManager = new TextureManager();
        return sharedTextureManager;
    }

    /** A missing or unreadable file fails here, as it would on a phone. */
    public Texture2D addImage(String path) {
        Texture2D texture = textures.get(path);
        if (texture == null) {
            try (InputStream in = Director.sharedDirector().getActivity().getAssets().open(path)) {
                texture = new Texture2D(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot load image " + path, e);
            }
            textures.put(path, texture);
        }
        return texture;
    }

    public void removeAllTextures() {
        textures.clear();
    }
}

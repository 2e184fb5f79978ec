/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls; it draws nothing.
 */
package org.cocos2d.sound;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound effects from raw resources over one SoundPool. An effect is loaded on first use
 * if it was not preloaded, and loaded again after realesAllEffects.
 */
public class SoundEngine {
    private static SoundEngine sharedEngine;
    private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
    /** Sound id of each loaded resource, and stream id of each effect last played. */
    private final Map<Integer, Integer> sounds = new HashMap<>();
    private final Map<Integer, Integer> streams = new HashMap<>();

    public static SoundEngine sharedEngine() {
        if (sharedEngine == null)
            sharedEngine = new SoundEngine();
        return sharedEngine;
    }

    public void preloadEffect(Context context, int resId) {
        if (!sounds.containsKey(resId))
            sounds.put(resId, pool.load(context, resId, 1));
    }

    public void playEffect(Context context, int resId) {
        preloadEffect(context, resId);
        streams.put(resId, pool.play(sounds.get(resId), 1f, 1f, 1, 0, 1f));
    }

    public void stopEffect(Context context, int resId) {
        Integer stream = streams.remove(resId);
        if (stream != null)
            pool.stop(stream);
    }

    /** Unloads every effect (the name is spelt as the game calls it). */
    public void realesAllEffects() {
        for (int sound : sounds.values())
            pool.unload(sound);
        sounds.clear();
        streams.clear();
    }
}

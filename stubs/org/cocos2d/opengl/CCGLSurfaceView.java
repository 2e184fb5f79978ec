/*
 * Stand-in for the cocos2d for Android engine, which no package registry serves. Written from the
 * game's own calls. The engine's renderer is not rebuilt: this view draws nothing.
 */
package org.cocos2d.opengl;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.nodes.Director;

/** The game's content view: it hands its activity and its touches to the Director. */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
        Director.sharedDirector().setActivity((Activity) context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return Director.sharedDirector().onTouchEvent(event);
    }
}

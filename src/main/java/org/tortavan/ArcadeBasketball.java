/*
 * Runs a cocos2d game in a full-screen OpenGL view. onCreate builds the view; the first onStart
 * sets up the shared Director, works out the screen size and the scale factors against a 320x480
 * layout, preloads six sound effects and runs a scene holding StartView. StartView shows a start
 * image, then after a delay replaces the scene with one holding MainMenu. onPause and onDestroy
 * stop and free the players held in G and drop all cached textures, and onPause also pauses the
 * Director, which onResume resumes.
 */
package org.tortavan;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class ArcadeBasketball extends Activity {
    public CCGLSurfaceView mGLSurfaceView;
    /**
     * An instance field, so a newly created activity starts false and runs the setup again.
     */
    private boolean fStarted;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        //makes the game full screen
        mGLSurfaceView = new CCGLSurfaceView(this);  
        setContentView(mGLSurfaceView);  
    }
    

    @Override
    public void onStart() {  
        super.onStart();  
        // onStart runs again each time the activity becomes visible; the game is set up on the
        // first start only, so the running scene goes on and the scores are kept.
        if (fStarted)
        	return;
        fStarted = true;
        // Director state is set before attachInView and runWithScene so the first frame uses it.
        Director.sharedDirector().setDeviceOrientation(1);  
        Director.sharedDirector().setDisplayFPS(false);  
  
        // Must run before StartView is built, because its constructor reads G.SCALE_X, G.SCALE_Y,
        // G.WIDTH and G.HEIGHT.
        getScaledCoordinate();
        
        // attach the director to the OpenGL view before loadMusic asks it for the activity
        Director.sharedDirector().attachInView(mGLSurfaceView);  
  
        // Set before loadMusic, which preloads through G.sound_engine.
        G.sound_engine = SoundEngine.sharedEngine();
        loadMusic();  

        Scene scene = Scene.node();
        
        StartView startView = new StartView();
        scene.addChild(startView, 1);
        Director.sharedDirector().runWithScene(scene);
    }
    
    @Override  
    public void onPause() {  
        super.onPause();  
          
        // Each freed player is set to null, so the second call in onDestroy skips players already
        // released.
        freeMediaPlayer();
        Director.sharedDirector().pause();
        TextureManager.sharedTextureManager().removeAllTextures(); 

    }
    
    @Override  
    public void onResume() {  
        super.onResume();  
        Director.sharedDirector().resume();  
    }

    @Override  
    public void onDestroy() {  
        super.onDestroy();  
          
        freeMediaPlayer();
        
        TextureManager.sharedTextureManager().removeAllTextures(); 
    }
    
    static class StartView extends Layer
    {
    	/**
    	 * Static, so each new StartView replaces the sprite from any earlier one.
    	 */
    	static Sprite spStart;
    	
    	public StartView()
    	{
    		spStart = Sprite.sprite("start.png");
    		// Stretches the 320x480 art to fill the screen: on a 720x1280 screen the scales are
    		// 2.25 and about 2.667, and the centre is 360,640.
    		spStart.setScaleX(G.SCALE_X);	
        	spStart.setScaleY(G.SCALE_Y);
        	spStart.setPosition(G.WIDTH/2.0f, G.HEIGHT/2.0f);
        	addChild(spStart, 0);
        	
        	// CallFunc finds the method by this string, so startMenu must keep its name and stay
        	// public.
        	runAction(Sequence.actions(DelayTime.action(G.START_ACTIVITY_TIME), CallFunc.action(this, "startMenu")));
    	}
    	
    	@Override
		public void onExit() {
    		// Stops the pending delay so startMenu is not called after the layer has left the
    		// scene.
    		stopAllActions();
        	System.gc();
			super.onExit();
		}
    	
    	public void startMenu()
    	{
    		Scene scene = Scene.node();
            
    		MainMenu menu = new MainMenu();
            scene.addChild(menu, 1);
            
            Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    	}
    }
 
	private void getScaledCoordinate()
    {
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        G.WIDTH = dm.widthPixels;
        G.HEIGHT = dm.heightPixels;
        
        // For example, a 480x800 display gives SCALE_X 1.5 and SCALE_Y about 1.667.
        G.SCALE_X = G.WIDTH/320.0f;
        G.SCALE_Y =  G.HEIGHT/480.0f;
        
        // Called only from the first onStart, so it is not repeated when the activity becomes
        // visible again.
        G.initScore();
    }
	
	private void loadMusic()
	{
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.backboard);
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.bounce);
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.countdown);
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.net);
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.rim);
		G.sound_engine.preloadEffect(Director.sharedDirector().getActivity().getApplication(), R.raw.three_beeps);
	}
	
	public void freeMediaPlayer()
    {    
        // Every player gets the same null check, so calling this method twice is harmless.
        if(G.bgMusic != null)
        {
        	G.bgMusic.stop();
	        G.bgMusic.release();
	        G.bgMusic = null; 
        }
        
        if(G.sBuzzer != null)
        {
        	G.sBuzzer.stop();
	        G.sBuzzer.release();
	        G.sBuzzer = null; 
        }
        
        if(G.sMotor != null)
        {
        	G.sMotor.stop();
	        G.sMotor.release();
	        G.sMotor = null; 
        }

        G.sound_engine.realesAllEffects();
    }
}

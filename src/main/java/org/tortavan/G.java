/*
 * Holds the game's shared state as public static fields that scenes read and write directly: audio
 * players, screen size and scale factors, fixed physics and layout numbers, mode and round flags,
 * and a high-score table. initScore() must run once before initScore(int), because only the
 * no-argument form allocates the UserInfo entries that the other form clears. newScene wraps a
 * scene in one of the transition classes listed in transitions, chosen by index through
 * reflection.
 */
package org.tortavan;

import android.media.MediaPlayer;

import java.lang.reflect.Constructor;

import org.cocos2d.nodes.Scene;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.FadeTransition;
import org.cocos2d.transitions.JumpZoomTransition;
import org.cocos2d.transitions.MoveInBTransition;
import org.cocos2d.transitions.MoveInLTransition;
import org.cocos2d.transitions.MoveInRTransition;
import org.cocos2d.transitions.MoveInTTransition;
import org.cocos2d.transitions.RotoZoomTransition;
import org.cocos2d.transitions.ShrinkGrowTransition;
import org.cocos2d.transitions.SlideInBTransition;
import org.cocos2d.transitions.SlideInLTransition;
import org.cocos2d.transitions.SlideInRTransition;
import org.cocos2d.transitions.SlideInTTransition;
import org.cocos2d.transitions.TransitionScene;

public class G {
	// shared game state
    static public MediaPlayer	bgMusic;
    static public MediaPlayer	sMotor;
    static public MediaPlayer	sBuzzer;
    static public SoundEngine	sound_engine;
    
    /**
     * These stay zero until assigned, and GameModeScene places and scales every sprite by them, so
     * they need real values before such a layer is built.
     */
    static public float	WIDTH = 0.0f;
    static public float	HEIGHT = 0.0f;
    
    static public float	SCALE_X = 0.0f;
    static public float	SCALE_Y = 0.0f;
    
    /**
     * MAX_USER_NUM sizes UserTemp and the second dimension of UI_Score. The score loops also use
     * it to walk each nData array, which holds 5 entries, so the two numbers must stay equal.
     */
    static public final int	MAX_USER_NUM = 5;
    static public final int	GAME_PLACE_NUMBER = 5;
    
    static public final float GRAVITY_SPEED = 1250.0f;
    static public final float LIMITED_SPEED = 520.0f;
    static public final float LIMITED_SPEED_3 = 770.0f;
    static public final float LIMITED_MIN_SPEED = 250.0f;
    static public final float LIMITED_MIN_SPEED_3 = 500.0f;
    static public final float START_SPEED = 5.0f;
    static public final float RESET_SPEED = 2.0f;
    static public final float GAME_TIMEINTERVAL = 0.017f;
    static public final float START_ACTIVITY_TIME = 2.0f;
    
    static public final float TRANSITION_DURATION_TIME = 1.0f;
    
    static public final int 	BALL_TOTAL_NUMBER = 4;
    static public final int 	BALL_NUMBER = 25;
    
    /**
     * The values rise in steps of five from ORDER_PLACE to ORDER_HAND, which leaves room to add
     * new values between them.
     */
    static public final int 	ORDER_PLACE = 1;
    static public final int 	ORDER_FALL_BALL = 5;
    static public final int 	ORDER_BALL = 10;
    static public final int 	ORDER_MAIN_BALL = 15;
    static public final int 	ORDER_LINE = 20;
    static public final int 	ORDER_FRAME = 25;
    static public final int 	ORDER_HAND = 30;
    
    static public float	BACKBOARD2_SCALE = 0.8f;
    static public float	BACKBOARD3_SCALE = 0.6f;
    static public float	HOOPS_SCALE = 1.2f;
    static public float	WINDOW_SCALE = 1.5f;

    static public float	HAND_X = 60.0f;
    static public float	HAND_Y = 0.0f;
    static public float	HAND_WIDTH = 250.0f;
    static public float	HAND_HEIGHT = 100.0f;
    static public float	PAUSE_RECT_X = 80.0f;
    static public float	PAUSE_RECT_Y = 410.0f;
    static public float	PAUSE_RECT_WIDTH = 150.0f;
    static public float	PAUSE_RECT_HEIGHT = 60.0f;

    static public float	BALL_START_X = 60.0f;
    static public float	BALL_END_X = 270.0f;
    static public float	BALL_START_Y = 55.0f;
    static public float	BALL_START_WIDTH = 70.0f;
    static public float	BALL_NORMAL_SCALE = 0.9f;
    static public float	BALL_START_SCALE = 1.0f;
    static public float	BALL_END_SCALE = 0.55f;
    static public float	BALL_END_SCALE_3 = 0.35f;
    static public float	BALL_SCALE_RATE = 0.013f;
    static public float	BALL_SCALE_RATE_3 = 0.017f;

    static public float	BOTTOM_START = 120.0f;
    static public float	BOTTOM_START_3 = 160.0f;
    static public float	BOTTOM_END = 55.0f;
    static public float	SHADOW_START = 20.0f;
    static public float	SHADOW_END = 85.0f;
    static public float	SHADOW_END_3 = 130.0f;

    static public float	HOOP_LEFT = 129.0f;
    static public float	HOOP_LEFT_3 = 135.0f;
    static public float	HOOP_RIGHT = 193.0f;
    static public float	HOOP_RIGHT_3 = 185.0f;
    static public float	HOOP_LEFT_HIT = 145.0f;
    static public float	HOOP_LEFT_HIT_3 = 147.5f;
    static public float	HOOP_RIGHT_HIT = 175.0f;
    static public float	HOOP_RIGHT_HIT_3 = 172.5f;
    static public float	HOOP_TOP_HIT = 325.0f;
    static public float	HOOP_TOP_HIT_3 = 295.0f;
    static public float	HOOP_FRONT_TOP = 295.0f;
    static public float	HOOP_FRONT_TOP_3 = 280.0f;
    static public float	HOOP_FRONT_CENTER = 160.0f;

    static public float	NAMEEDIT_X = 90.0f;
    static public float	NAMEEDIT_Y = 225.0f;
    static public float	NAMEEDIT_WIDTH = 150.0f;
    static public float	NAMEEDIT_HEIGHT = 30.0f;
    
	/**
	 * This is the index of the chosen skin. GameModeScene's arrow buttons keep it between 0 and 5
	 * and show the banner with the same index.
	 */
	static public int	nGamePlace = 0;
	static public boolean	fMusicMode = true;
	static public boolean	fSoundMode = true;
	/**
	 * GameModeScene's Arcade, 3 pointers and Addictive buttons set this to 0, 1 and 2, and
	 * goToBack resets it to 0.
	 */
	static public int	nGameMode = 0;
	static public boolean	fProgMode = false;
	static public boolean	fGameOver = true;
	static public boolean	fGameStart = false;
	static public boolean	fPlayAgain = false;
	static public boolean	fGameOverToMenu = false;
	static public int	nGameScore = 0;
	static public int	nGameTime = 60;
	static public int[]	UserTemp = new int[MAX_USER_NUM];
	/**
	 * There is one count per row of UI_Score. initScore(int) zeroes the matching entry, but
	 * initScore() leaves all three untouched.
	 */
	static public int[]	nUserNum = new int[3];
	
	/**
	 * The table has three rows of MAX_USER_NUM entries each, and every slot stays null until
	 * initScore() fills it.
	 */
	static public UserInfo[][] UI_Score = new UserInfo[3][MAX_USER_NUM];
	
	static public boolean	fGoal = false; 
	static public boolean	fHit = false; 
	
	/**
	 * Allocates a fresh UserInfo for each of the 3 x 5 = 15 slots and drops any earlier entries.
	 * Each name is set to null and each of its five data values to zero.
	 */
	static public void	initScore(){
		for(int i=0; i<3; i++){
			for(int j=0; j<MAX_USER_NUM; j++){
				UI_Score[i][j] = new UserInfo();
				UI_Score[i][j].sName = null;
				for(int k=0; k<MAX_USER_NUM; k++){
					UI_Score[i][j].nData[k] = 0;
				}
			}
		}
	}
	/**
	 * Clears the row nNum, which must be 0 to 2, and its nUserNum count. It needs initScore() to
	 * have run first.
	 */
	static public void	initScore(int nNum){
		nUserNum[nNum] = 0;
		for(int j=0; j<MAX_USER_NUM; j++){
			UI_Score[nNum][j].sName = null;
			for(int k=0; k<MAX_USER_NUM; k++){
				UI_Score[nNum][j].nData[k] = 0;
			}
		}
	}
	
	/**
	 * One score-table entry: a name, which is null when the slot is empty, and five int values.
	 */
	public static class	UserInfo{
		public String	sName = null;
		public int[]	nData = new int[5];
	}

    // methods
    static TransitionScene newScene(float transitionDuration, Scene scene, int id) {
        // Looks up the public constructor on transitions[id] that takes (float, the runtime class
        // of scene) and calls it with the duration and the scene. Any exception is swallowed and
        // null is returned, for example when id is outside 0 to 11 or no constructor has exactly
        // those parameter types. GameModeScene passes id 1, which selects FadeTransition.
        TransitionScene ret = null;
        try {
            Class<?> c = transitions[id];
            Constructor<?> ctor = c.getConstructor(new Class[] { float.class, scene.getClass() });
            ret = (TransitionScene)ctor.newInstance(new Object[] { transitionDuration, scene });
        } catch (Exception e) {}
        return ret;
    }
    /**
     * Callers pick a transition by its position in this array, so inserting or reordering entries
     * changes which effect an existing id produces.
     */
    static Class<?>[] transitions = new Class[] {
        JumpZoomTransition.class,
        
        FadeTransition.class,
        ShrinkGrowTransition.class,
        RotoZoomTransition.class,
        
        MoveInLTransition.class,
        MoveInRTransition.class,
        MoveInTTransition.class,
        MoveInBTransition.class,
        
        SlideInLTransition.class,
        SlideInRTransition.class,
        SlideInTTransition.class,
        SlideInBTransition.class,
    };

}

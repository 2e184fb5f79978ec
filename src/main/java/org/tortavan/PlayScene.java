/*
 * Runs one timed basketball shooting round as a cocos2d layer. The constructor resets the shared
 * static state and builds sprites and sounds, then initBall schedules moveBall and resetBall;
 * fFlag tracks six callbacks so each is scheduled at most once at a time. Touching the hand area
 * catches the nearest resting ball, dragging upward arms it, and lifting launches it with speeds
 * from playSets; the first launch also starts the one-second countTime clock. moveBall flies the
 * balls, reports state changes to ballStateProc and scores goals through countScore, which
 * triggers the drawbb and drawHoops animations. At zero seconds the ball callbacks and clock stop,
 * and the score blinks until the pause area opens the GameOver scene.
 */
package org.tortavan;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColor3B;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

/**
 * Every field is static, so the constructor must reset each counter and flag before building
 * sprites, and any second instance shares and overwrites the same state.
 */
public class PlayScene extends Layer
{
	/**
	 * Order matters: loadSprite and loadFrame create the digit and ball-frame sprites that
	 * initGame and initBall then show and place, and loadMusic replaces any background player left
	 * over from an earlier scene.
	 */
	public PlayScene()
	{
		bTouchFlag    = false;
		bHandStart    = false;
		nSelectNum    = -1;
        MainBall      = null;
        nHoopsNum     = 1;
        nRimNum       = 1;
        
        // Sixty seconds per round; initGame shows this as the digits 6 and 0 to match.
        G.nGameTime   = 60;
        G.nGameScore  = 0;
        nTotalShots   = 0;
        nShotsMade    = 0;
        nShotsMissed  = 0;
        rFieldShots   = 0;
        nScoreLeft = 0;  
        nScoreRight = 0;
        bAirBall      = false;
        bSwish        = false;
        bBrick        = false;
        bHot          = false;
        bTowel        = false;
        bbProc        = false;
        bHoops        = false;
        
        // The slots stay null until initBall fills them, and moveBall and resetBall are only
        // scheduled by initBall once every slot is set.
        oBall = new Ball[G.BALL_TOTAL_NUMBER];
        
        // Clearing all six callback flags lets initBall and the touch handlers schedule their
        // callbacks anew even if an earlier scene left a flag set.
        for (int i=0; i<6; i++)
        	fFlag[i] = false;
        
		loadSprite();
		loadFrame();
		loadMusic();
		
		initGame();
		initBall();
		setIsTouchEnabled(true);
	}  
	
	@Override
	public void onExit()
	{
	    super.onExit();

	    if(G.bgMusic != null && G.fMusicMode)
	    {
	        if(G.bgMusic.isPlaying())
	        {
	           	G.bgMusic.setLooping(false);	            	
	           	G.bgMusic.stop();
	        	}
			}
	    // A stopped player must be prepared again before the next scene can start it.
	    if(G.fSoundMode)
	    {
		    if(G.sMotor != null)
		    {
		    	G.sMotor.stop();
		    	G.sMotor.prepareAsync();
		    }
		    if(G.sBuzzer != null)
		    {
		    	G.sBuzzer.stop();
		    	G.sBuzzer.prepareAsync();
		    }
	    }
	    for (int i=0; i < G.BALL_TOTAL_NUMBER; i++)
	   		oBall[i] = null;
	    // Each unschedule is guarded by its flag, so only callbacks that are actually scheduled
	    // are removed, and the flag is cleared to match.
	    if (fFlag[1])
	    {
	    	unschedule("moveBall");
	    	fFlag[1] = false;
	    }
	    if (fFlag[2])
	    {
	    	unschedule("resetBall");
	    	fFlag[2] = false;
	    }
	    // Clearing fGameStart lets the first throw of the next round start the clock again in
	    // ccTouchesEnded.
	    G.fGameStart = false;

		stopAllActions();
	    System.gc();
	}
	
	/**
	 * Shows 60 on the clock and 00 on the score; it needs loadFrame to have filled the digit
	 * arrays first, since they are all hidden there.
	 */
	public void initGame()
	{
        mTimeLeft[6].setVisible(true);
        mTimeRight[0].setVisible(true);
        mScoreLeft[0].setVisible(true);
        mScoreRight[0].setVisible(true);		
	}	
	/**
	 * Lays the balls in a row on the start line, spaced BALL_START_WIDTH apart, with each shadow
	 * at SHADOW_START height, then starts the ball callbacks. For i = 2 the ball sits at
	 * BALL_START_X + 2 * BALL_START_WIDTH, both multiplied by SCALE_X.
	 */
	public void initBall()
	{
		for (int i=0; i < G.BALL_TOTAL_NUMBER; i ++)
		{
		  	Ball mball = new Ball();
		  	
		  	mball.pBallPoint = CCPoint.ccp(G.BALL_START_X*G.SCALE_X+G.BALL_START_WIDTH*G.SCALE_X*i, G.BALL_START_Y*G.SCALE_Y);
		  	mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                
		   	if (i == 0 || i == 3)
		     	mball.bpos = 1;
		   	else
		     	mball.bpos = -1;

		   	mball.Shadow.setPosition(mball.pBallPoint.x, G.SHADOW_START*G.SCALE_Y);
                    
            addChild(mball.Shadow, 5);
                  
		   	addChild(mball.Ball, G.ORDER_BALL);  
		   	oBall[i] = mball;
			
		}
        if (!fFlag[1])
        {
        	fFlag[1] = true;
        	// moveBall runs at the game tick interval and resetBall far more often, so resting
        	// balls are pushed apart almost continuously.
        	schedule("moveBall", G.GAME_TIMEINTERVAL);
    	}
        if (!fFlag[2])
        {
        	fFlag[2] = true;
        	schedule("resetBall", 0.0085f);
    	} 
	}
	/**
	 * Runs once per second after the first throw. It counts down, ends the round at zero, switches
	 * to mode 1 at 30 seconds in progressive mode, and redraws the two clock digits.
	 */
	public void countTime(float dt)
	{  
		G.nGameTime --;
	   
		if (G.nGameTime == 0)
		{
			// The buzzer sounds only on the change into game over, because fGameOver is tested
			// here before it is set just below.
			if (!G.fGameOver && G.fSoundMode)
			{
				if (G.sBuzzer != null && !G.sBuzzer.isPlaying())
			        G.sBuzzer.start();
			}
			G.fGameOver = true;
            G.fGameStart = false;
			fFlag[0] = false;
			unschedule("countTime");
           
			if (fFlag[1])
			{
            	unschedule("moveBall");
            	fFlag[1] = false;
			}	
            if (fFlag[2])
            {
               	unschedule("resetBall");
               	fFlag[2] = false;
            }
            
            // fGameOver was just set, so reaching zero always starts the half-second score blink.
            if (G.fGameOver)
               	schedule("scoreView", 0.5f);
		}
		// Halfway through a progressive round play switches to mode 1, and the backboard eases
		// over two seconds to the mode 1 scale, squashed to 0.9 vertically as loadSprite does for
		// that mode.
		if (G.nGameTime == 30 && G.fProgMode)
		{
			G.nGameMode = 1;
			Backboard.runAction(ScaleTo.action(2f, G.BACKBOARD3_SCALE, 0.9f * G.BACKBOARD3_SCALE));
		}
		// Splits the seconds into digits: 47 gives quotient 4 and remainder 7, so mTimeLeft[4] and
		// mTimeRight[7] are the only clock digits left visible.
		int nQuotient = G.nGameTime / 10;
        int nRemainder = G.nGameTime % 10;
        for (int i=0; i<10; i++)
        {
        	if (i == nQuotient)
        		mTimeLeft[i].setVisible(true);
        	else 
        		mTimeLeft[i].setVisible(false);
        	
        	if (i == nRemainder)
            	mTimeRight[i].setVisible(true);
          	else 
            	mTimeRight[i].setVisible(false);
        }
        // Under ten seconds the three-beep sound replaces the normal countdown sound; at zero
        // fGameOver is already set, so neither plays.
        if (nQuotient == 0)
        {
        	if (!G.fGameOver && G.fSoundMode)
            	playSound(SoundEffect.THREE_BEEPS);
   		}
        else
        {
        	if (!G.fGameOver && G.fSoundMode)
        		playSound(SoundEffect.COUNTDOWN);
        }
	}
	/**
	 * Each tick consumes any pending rim hit, advances each free ball with the physics for the
	 * current mode, passes its state change to ballStateProc, draws it with one of its 24 frame
	 * sprites, scores a goal, places its shadow and returns finished balls to the start row.
	 */
	public void moveBall(float dt)
	{
		// Full shrink of the ball and full travel of the shadow in each mode; used below to map
		// the ball's present shrink onto a shadow height.
		float rball = G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE*G.SCALE_X;
		float rball_3 = G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE_3*G.SCALE_X;
		float rshadow = G.SHADOW_END*G.SCALE_X-G.SHADOW_START*G.SCALE_X;
		float rshadow_3 = G.SHADOW_END_3*G.SCALE_X-G.SHADOW_START*G.SCALE_X;             
        int n = 0;
            
        // G.fHit is set outside this class and cleared here, so each hit plays the rim sound and
        // starts the rim flicker once.
        if (G.fHit)
        {
        	if (!fFlag[3])
        	{
        		fFlag[3] = true;
        		schedule("hoopsReversion", 0.12f);
        	}
            if (G.fSoundMode)
            	playSound(SoundEffect.RIM);
            G.fHit = false;
        }
        for (int i=0; i<G.BALL_TOTAL_NUMBER; i++)
        {
        	Ball mball = oBall[i];
        	if (mball.nState == BallState.FAIL)
        		reorderChild(mball.Ball, G.ORDER_FALL_BALL);
            BallState nPrevState = mball.nState;
            // Balls held in the hand (CATCH), resting (STOP) or raised for a throw (START) are not
            // advanced; every other ball moves along its flight.
            if (mball.nState != BallState.CATCH && mball.nState != BallState.STOP && mball.nState != BallState.START)
            {
            	if (G.nGameMode != 1)
            		mball.getBall();
                else if (G.nGameMode == 1)
                	mball.getBall_3();
            }
            BallState nNextState = mball.nState;
            ballStateProc(nPrevState, nNextState);
            					 

            // Only frame nNumber of this ball is shown, copying the hidden Ball sprite's position,
            // scale and z-order, so the image is chosen by frame index while the Ball sprite
            // carries position and scale.
            for (n = 0; n<24; n++)
            	spball[i][n].setVisible(false);
            spball[i][mball.nNumber].setVisible(true);
            spball[i][mball.nNumber].setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
            spball[i][mball.nNumber].setScale(mball.Ball.getScaleX());
            reorderChild(spball[i][mball.nNumber], mball.Ball.getZOrder());
            mball.Ball.setVisible(false);
            // A goal counts only while no net animation runs; the state then becomes GOALFAIL so
            // the same ball is not scored again on later ticks. A ball in GOAL while bHoops is set
            // is not counted in this tick.
            if (mball.nState == BallState.GOAL)
            {
            	if (!bHoops)
                {
                	// Resetting nbbNum restarts the banner from its first frame even when drawbb
                	// is already running.
                	nbbNum = 0;
                	if (!bbProc)
                	{
                		bbProc = true;
                		if (!fFlag[5])
                		{
                			fFlag[5] = true;
                			schedule("drawbb", 0.034f);
                		}
            		}
                	bHoops = true;
                	if (!fFlag[4])
                	{
                		fFlag[4] = true;
                		schedule("drawHoops", 0.034f);
                	}
                	mball.nState = BallState.GOALFAIL;
                 	                    
                	if (G.fSoundMode)
                		playSound(SoundEffect.NET);
                	nShotsMade ++;
                	countScore();
                }
            }          
            // The shadow height follows the ball's shrink: at normal scale rShrink is 0 and the
            // shadow sits at SHADOW_START, shrunk to the end scale rShrink equals rball and it
            // reaches SHADOW_END, and half the shrink puts it halfway.
            mball.Shadow.setScale(mball.Ball.getScaleX());
            float rShrink = G.BALL_NORMAL_SCALE*G.SCALE_X - mball.Shadow.getScaleX();
            if (G.nGameMode != 1)
            	mball.Shadow.setPosition(mball.pBallPoint.x,G.SHADOW_START*G.SCALE_Y+rshadow*rShrink/rball);
            else if (G.nGameMode == 1)
            	mball.Shadow.setPosition(mball.pBallPoint.x,G.SHADOW_START*G.SCALE_Y+rshadow_3*rShrink/rball_3);
            // END hands drawing back to the real Ball sprite and slides ball and shadow to the
            // start row at their current x over 0.3 seconds; STOP makes the ball catchable again
            // and subject to resetBall.
            if (mball.nState == BallState.END)
            {
            	for (n = 0; n < 24; n++ )
            		spball[i][n].setVisible(false);
            	mball.Ball.setVisible(true);
            	reorderChild(mball.Ball, G.ORDER_BALL);
            	mball.nState = BallState.STOP;

            	mball.pBallPoint = CCPoint.ccp(mball.Ball.getPositionX(), G.BALL_START_Y * G.SCALE_Y);
            	mball.Ball.runAction(MoveTo.action(0.3f, mball.pBallPoint.x, mball.pBallPoint.y));
            	mball.Shadow.runAction(MoveTo.action(0.3f, mball.pBallPoint.x, mball.Shadow.getPositionY()));
            }
		}
        n = 0;
        for (int i=0; i<G.BALL_TOTAL_NUMBER; i++)
        {                            
        	for (int m=0; m<24; m++)
            	if (spball[i][m].isVisible())
            		n = 1;
		}
   	}
	/**
	 * Keeps resting balls from overlapping: for each pair of STOP balls closer than
	 * BALL_START_WIDTH minus 5 (scaled), the left one moves 2 scaled pixels left and the right one
	 * 2 right, each clamped to the BALL_START_X to BALL_END_X range. mpoint is read once per outer
	 * ball, so a ball near two others keeps only its last nudge, and each pair is visited from
	 * both sides, so it can be nudged twice per tick.
	 */
	public void resetBall(float dt)
	{
		for (int i=0; i<G.BALL_TOTAL_NUMBER; i++)
        {
        	Ball mball = oBall[i];
        	CCPoint mpoint = CCPoint.make(mball.Ball.getPositionX(), mball.Ball.getPositionY());
            if (mball.nState == BallState.STOP)
            {
            	for (int j=0; j<G.BALL_TOTAL_NUMBER; j++)
            	{
            		if (i != j)
            		{
                  		Ball ball_1 = oBall[j];
                  		CCPoint point_1 = CCPoint.make(ball_1.Ball.getPositionX(), ball_1.Ball.getPositionY());
                  		if (ball_1.nState == BallState.STOP)
                  		{
                  			float diff = mpoint.x - point_1.x;
                  			if (Math.abs(diff) < G.BALL_START_WIDTH*G.SCALE_X - 5f*G.SCALE_X)
                  			{
                  				if (diff >= 0)
                  				{
                  					if (diff >= G.BALL_START_WIDTH*G.SCALE_X - 4f*G.SCALE_X)
                  					{
                  						if (point_1.x - diff / 2f <= G.BALL_START_X*G.SCALE_X)
                  						{
                  							ball_1.pBallPoint = CCPoint.ccp(G.SCALE_X*G.BALL_START_X, point_1.y);
                  							ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							ball_1.Shadow.setPosition(ball_1.Ball.getPositionX(), ball_1.Ball.getPositionY());
                  						}
                  						else
                  						{
                  							ball_1.pBallPoint = CCPoint.ccp(point_1.x - diff / 2f, point_1.y);
                  							ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							ball_1.Shadow.setPosition(ball_1.Ball.getPositionX(), ball_1.Ball.getPositionY());
                  						}
                  						if (mpoint.x + diff / 2f >= G.SCALE_X*G.BALL_END_X)
                  						{
                  							mball.pBallPoint = CCPoint.ccp(G.SCALE_X*G.BALL_END_X, mpoint.y);
                  							mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							mball.Shadow.setPosition(mball.Ball.getPositionX(), mball.Ball.getPositionY());
                  						}
                  						else
                  						{
                  							mball.pBallPoint = CCPoint.ccp(mpoint.x + diff / 2f, mpoint.y);
                  							mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							mball.Shadow.setPosition(mball.Ball.getPositionX(), mball.Ball.getPositionY());
                  						}
                  					}
                  					else
                  					{
                  						// Clamping at BALL_START_X keeps a ball pushed left from
                  						// leaving the left end of the row.
                  						if (point_1.x - G.SCALE_X * 2f <= G.SCALE_X * G.BALL_START_X)
                  						{
                  							ball_1.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_START_X, point_1.y);
                  							ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							ball_1.Shadow.setPosition(ball_1.Ball.getPositionX(), ball_1.Ball.getPositionY());
                  						}
                  						else
                  						{
                  							ball_1.pBallPoint = CCPoint.ccp(point_1.x - G.SCALE_X * 2f, point_1.y);
                  							ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							ball_1.Shadow.setPosition(ball_1.Ball.getPositionX(), ball_1.Ball.getPositionY());
                  						}
                  						if (mpoint.x + G.SCALE_X * 2f >= G.SCALE_X *G.BALL_END_X)
                  						{
                  							mball.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_END_X, mpoint.y);
                  							mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							mball.Shadow.setPosition(mball.Ball.getPositionX(), mball.Ball.getPositionY());
                  						}
                  						else
                  						{
                  							mball.pBallPoint = CCPoint.ccp(mpoint.x + G.SCALE_X * 2f, mpoint.y);
                  							mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							mball.Shadow.setPosition(mball.Ball.getPositionX(), mball.Ball.getPositionY());
                  						}
                  					}
                  				}
                  				else
                  				{ 
                  					if (diff < 0)
                  					{
                  						diff = -diff;
                  						if (diff >= G.SCALE_X *G.BALL_START_WIDTH -  G.SCALE_X * 2f * 2f)
                  						{
                  							if (point_1.x + diff / 2f >= G.SCALE_X *G.BALL_END_X)
                  							{
                  								ball_1.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_END_X, point_1.y);
                  								ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  								ball_1.Shadow.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							}
                  							else
                  							{
                  								ball_1.pBallPoint = CCPoint.ccp(point_1.x + diff / 2f, point_1.y);
                  								ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  								ball_1.Shadow.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							}
                  							if (mpoint.x - diff / 2f <= G.SCALE_X *G.BALL_START_X)
                  							{
                  								mball.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_START_X, mpoint.y);
                  								mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  								mball.Shadow.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							}
                  							else
                  							{
                  								mball.pBallPoint = CCPoint.ccp(mpoint.x - diff / 2f, mpoint.y);
                  								mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  								mball.Shadow.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							}
                  						}
                  						else
                  						{
                  							if (point_1.x + G.SCALE_X * 2f >= G.SCALE_X *G.BALL_END_X)
                  							{
                  								ball_1.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_END_X, point_1.y);
                  								ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  								ball_1.Shadow.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							}
                  							else
                  							{
                  								ball_1.pBallPoint = CCPoint.ccp(point_1.x + G.SCALE_X * 2f, point_1.y);
                  								ball_1.Ball.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  								ball_1.Shadow.setPosition(ball_1.pBallPoint.x, ball_1.pBallPoint.y);
                  							}
                  							if (mpoint.x - G.SCALE_X * 2f <= G.SCALE_X *G.BALL_START_X)
                  							{
                  								mball.pBallPoint = CCPoint.ccp(G.SCALE_X *G.BALL_START_X, mpoint.y);
                  								mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  								mball.Shadow.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							}
                  							else
                  							{
                  								mball.pBallPoint = CCPoint.ccp(mpoint.x - G.SCALE_X * 2f, mpoint.y);
                  								mball.Ball.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  								mball.Shadow.setPosition(mball.pBallPoint.x, mball.pBallPoint.y);
                  							}
                  						}
                  					}
                  				}
                  			}
                  		}
            		}
            	}
            }
        }
    }
	/**
	 * Runs every 0.12 seconds after a rim hit: the first call (nRimNum 2) shows the alternate rim
	 * Hoops[1], and the second (nRimNum 3) restores Hoops[0], resets the counter and unschedules
	 * itself.
	 */
	public void hoopsReversion(float dt)
	{
		nRimNum ++;
    	if (nRimNum > 2)
    	{
    		unschedule("hoopsReversion");
    		fFlag[3] = false;
    	    nRimNum = 1;
    	    Hoops[0].setVisible(true);
    	    Hoops[1].setVisible(false);
  	    }
    	else
    	{
    		Hoops[0].setVisible(false);
    	    Hoops[1].setVisible(true);
		}
	}
	/**
	 * Plays the net animation after a goal every 0.034 seconds: it hides both backboard rims and
	 * shows csHoops[nHoopsNum] with the mode's scale and height, stepping nHoopsNum from 1 up. On
	 * the fifth call the count passes 5, so everything is hidden in that same call, bHoops is
	 * cleared so the next goal can score, Hoops[0] returns and the callback stops.
	 */
	public void drawHoops(float dt)
	{
	    if (Hoops[0].isVisible())
	    	Hoops[0].setVisible(false);
	    if (Hoops[1].isVisible())
	    	Hoops[1].setVisible(false);
	    for (int i=0; i<6; i++)
	    	csHoops[i].setVisible(false);

	    if (G.nGameMode != 1)
	    {
	    	csHoops[nHoopsNum].setScale(G.SCALE_X);
	    	csHoops[nHoopsNum].setPosition(G.WIDTH / 2f, G.HEIGHT / 2f + 30 * G.SCALE_Y);
	    }
	    else 
	    {
	    	csHoops[nHoopsNum].setScale(0.7f * G.SCALE_X);
	    	csHoops[nHoopsNum].setPosition(G.WIDTH / 2f, G.HEIGHT / 2f + 20 * G.SCALE_Y);
	    }
	    csHoops[nHoopsNum].setVisible(true);
	    nHoopsNum++;
	    if (nHoopsNum > 5)
	    {
	       	for (int i=0; i<6; i++)
				csHoops[i].setVisible(false);
	        bHoops = false;
	        unschedule("drawHoops");
	        fFlag[4] = false;
	        nHoopsNum = 1;
	        Hoops[0].setVisible(true);
	    }
	}
	/**
	 * Plays the frame banner every 0.034 seconds: frame nbbNum of each raised banner (airball,
	 * brick, swish) is shown in place of the logo, plus mI2 outside mode 1 or mI3 in mode 1.
	 * Frames 0 to 7 are visible, one more call shows nothing, and when nbbNum passes 8 the logo
	 * returns, the banner flags reset and the callback stops, so a full run takes nine calls.
	 */
	public void drawbb(float dt)
	{
	    mIbb.setVisible(false);
	    for (int i=0; i<8; i++)
	    {
	    	if (bAirBall && i == nbbNum)
	    		mIairball[i].setVisible(true);
	        else mIairball[i].setVisible(false);

	        if (bBrick && i == nbbNum)
	        	mIbrick[i].setVisible(true);
	        else mIbrick[i].setVisible(false);

	        if (bSwish && i == nbbNum)
	        	mIswish[i].setVisible(true);
	        else mIswish[i].setVisible(false);

	        if (G.nGameMode != 1 && i == nbbNum)
	        	mI2[i].setVisible(true);
	        else mI2[i].setVisible(false);

	        if (G.nGameMode == 1 && i == nbbNum)
	        	mI3[i].setVisible(true);
	        else mI3[i].setVisible(false);
	    }
		nbbNum++;
	    if (nbbNum > 8)
	    {
	    	for (int i=0; i<8; i++)
	        {
	        	mIairball[i].setVisible(false);
	            mIbrick[i].setVisible(false);
	          	mIswish[i].setVisible(false);
	            mI2[i].setVisible(false);
	            mI3[i].setVisible(false);
		  	}
		        mIbb.setVisible(true);
			    nbbNum = 0;
			    bBrick = false;
			    bSwish = false;
			    bbProc = false;
			    bAirBall = false;
				unschedule("drawbb");
				fFlag[5] = false;
			}

		}
	/**
	 * Picks the STOP ball horizontally nearest the hand within 300 scaled pixels; ties keep the
	 * lower index because the test is strict. If none qualifies nSelectNum stays -1 and bTouchFlag
	 * is not set, so moveHand falls straight into its release branch. Otherwise the ball jumps to
	 * the hand, takes the front z-order and full scale, and enters CATCH.
	 */
	public void catchBall()
	{
	    CCPoint pTemp;
	    float rMin = 300f * G.SCALE_X;
	    nSelectNum = -1;
	    for (int i=0; i<G.BALL_TOTAL_NUMBER; i++)
	    {
	    	Ball tempBall = oBall[i];
	    	if (tempBall.nState == BallState.STOP)
	    	{
	    		pTemp = CCPoint.make(tempBall.Ball.getPositionX(), tempBall.Ball.getPositionY());
	    		float rDistance = Math.abs(pHandPoint.x - pTemp.x);
	    		if (rMin > rDistance)
	    		{
	    			rMin = rDistance;
	    			nSelectNum = i;
	    		}
	    	}
			}
	    if (nSelectNum != -1)
	    {

	    	MainBall = oBall[nSelectNum];
	    	reorderChild(MainBall.Ball,G.ORDER_MAIN_BALL);
	    	MainBall.Ball.setScale(G.SCALE_X);
	    	MainBall.nState = BallState.CATCH;
	    	bTouchFlag = true;
	    	MainBall.bpos = -1;
	    	MainBall.pBallPoint = pHandPoint;
	    	MainBall.Ball.setPosition(pHandPoint.x, pHandPoint.y);
		}
	}
	/**
	 * Classifies one tick's state change: leaving FAIL for BOTTOM, COMEBACK or JUMP raises
	 * bAirBall, leaving FAIL for GOAL raises bSwish, and leaving PING or FRONTHIT for any state
	 * other than those two or GOAL raises bBrick. A raised flag starts drawbb unless a run is in
	 * progress; flags stay raised until drawbb ends, so several banners can show together.
	 */
	public void ballStateProc(BallState nPrev, BallState nNext)
	{
	    boolean bstate = false;
	    if (nPrev == BallState.FAIL && (nNext == BallState.BOTTOM || nNext == BallState.COMEBACK || nNext == BallState.JUMP) )
		{
			bAirBall = true;
			bstate = true;
		}
		else if (nPrev == BallState.FAIL && nNext == BallState.GOAL)
		{
			bSwish = true;
			bstate = true;
		}
		else if ((nPrev == BallState.PING || nPrev == BallState.FRONTHIT) && (nNext != BallState.PING && nNext != BallState.FRONTHIT && nNext != BallState.GOAL))
		{
			bBrick = true;
			bstate = true;
		}
		if (bstate && !bbProc)
		{
			if (!fFlag[5])
			{
				fFlag[5] = true;
				schedule("drawbb", 0.034f);
			}
		  	bbProc = true;
		}
	}
	/**
	 * Called by all three touch handlers. The first call of a touch swaps Hand[0] for Hand[1] at
	 * the same spot and tries to catch a ball. While a ball is held, hand and ball follow
	 * pHandPoint; otherwise the hand swaps back and slides to y 0 at the touch's x, and any
	 * MainBall still held is set back on the start row at that x as STOP.
	 */
	public void moveHand()
	{
	    if (!bHandStart)
	    {

	    	Hand[1].setPosition(Hand[0].getPositionX(), Hand[0].getPositionY());
	    	Hand[1].setVisible(true);
	    	Hand[0].setVisible(false);
	    	ntex = null;
	    	catchBall();
	    	bHandStart = true;
		}
	    if (bTouchFlag)
	    {
	    	Hand[1].setPosition(pHandPoint.x, pHandPoint.y);
	    	MainBall.pBallPoint = pHandPoint;
	    	MainBall.Ball.setPosition(pHandPoint.x, pHandPoint.y);
        }
	    else 
	    {
	    	Hand[0].setPosition(Hand[1].getPositionX(), Hand[1].getPositionY());
	    	Hand[1].setVisible(false);
	    	Hand[0].setVisible(true);
	    	Hand[0].runAction(MoveTo.action(0.3f, pHandPoint.x, 0));
	    	bHandStart = false;
	        
	    	if (MainBall != null)
	    	{
	    		MainBall.pBallPoint = CCPoint.ccp(pHandPoint.x, G.BALL_START_Y*G.SCALE_Y);
	    		MainBall.Ball.runAction(MoveTo.action(0.3f, MainBall.pBallPoint.x, MainBall.pBallPoint.y));
	    		MainBall.Ball.runAction(ScaleTo.action(0.3f, G.BALL_NORMAL_SCALE*G.SCALE_X));
	    		reorderChild(MainBall.Ball, G.ORDER_BALL);
	    		MainBall.nState = BallState.STOP;
	    		MainBall = null;
			}
		}   
	}
	/**
	 * Turns the swipe into launch speeds for MainBall: the horizontal speed is the raw x distance,
	 * and the vertical speed grows with the swipe's height through rGameHeight and rGameTime, then
	 * is floored at the mode's minimum. MainBall is cleared so the moveHand call that follows in
	 * ccTouchesEnded leaves the thrown ball alone.
	 */
	public void playSets()
	{
    	float diff_x = pEndPoint.x - pStartPoint.x;
    	float diff_y = pEndPoint.y - pStartPoint.y;
    	 
    	// With SCALE_Y 1 and a 100 pixel upward swipe, rGameHeight is 10000 / 2500 = 4; the
    	// operators on the next line bind left to right, giving sqrt((2 * 4 / GRAVITY_SPEED) *
    	// SCALE_Y).
    	rGameHeight = (diff_y*diff_y) / ((2500*G.SCALE_Y));
    	rGameTime = (float)Math.sqrt(2*rGameHeight / G.GRAVITY_SPEED*G.SCALE_Y);
    	MainBall.rVelocityX = diff_x;

    	if (G.nGameMode != 1)
    		MainBall.rVelocityY = 1875*G.SCALE_Y*rGameTime;
        else if (G.nGameMode == 1)
            MainBall.rVelocityY = 2875*G.SCALE_Y*rGameTime;
    	if (MainBall.rVelocityY < G.LIMITED_MIN_SPEED*G.SCALE_Y && G.nGameMode != 1)
    		MainBall.rVelocityY = G.LIMITED_MIN_SPEED*G.SCALE_Y;
    	if (MainBall.rVelocityY < G.LIMITED_MIN_SPEED_3*G.SCALE_Y && G.nGameMode == 1)
    		MainBall.rVelocityY = G.LIMITED_MIN_SPEED_3*G.SCALE_Y;
    	MainBall = null;
	}
	/**
	 * Adds 2 points in mode 0 and 3 in mode 1; in mode 2 it adds 2 while more than 30 seconds
	 * remain and 3 after. Any other mode adds nothing but still redraws. The two digits are kept
	 * in nScoreLeft and nScoreRight for scoreView.
	 */
	public void countScore()
	{
		switch (G.nGameMode)
		{
		case 0:
			G.nGameScore += 2;
			break;
		case 1:
			G.nGameScore += 3;
			break;
		case 2:
			if (G.nGameTime > 30)
				G.nGameScore += 2;
			else
                G.nGameScore += 3;
			break;
		}
		// The score display has two digits, so a score of 100 or more shows its last two.
		int nQuotient = G.nGameScore / 10 % 10;
		// For a score of 57, nQuotient is 5 and nRemainder 7, so only mScoreLeft[5] and
		// mScoreRight[7] stay visible.
		int nRemainder = G.nGameScore % 10;
		nScoreLeft = nQuotient; 
		nScoreRight = nRemainder;
		for (int i=0; i<10; i++)
		{
			if (i == nQuotient)
				mScoreLeft[i].setVisible(true);
			else 
				mScoreLeft[i].setVisible(false);
			if (i == nRemainder)
				mScoreRight[i].setVisible(true);
			else 
				mScoreRight[i].setVisible(false);
		}		
	}
	/**
	 * Blinks the final score every half second after game over by toggling both stored digits
	 * together, keyed on whether the left digit is visible.
	 */
	public void scoreView(float dt)
	{
		if (mScoreLeft[nScoreLeft].isVisible())
		{
			mScoreLeft[nScoreLeft].setVisible(false);
			mScoreRight[nScoreRight].setVisible(false);
		}
		else
		{
			mScoreLeft[nScoreLeft].setVisible(true);
			mScoreRight[nScoreRight].setVisible(true);
		}
	}
	/**
	 * Stores the round's statistics in G.UserTemp for the GameOver scene, stops the blink and
	 * clock callbacks, and swaps in that scene with a transition. It is reached from the pause
	 * area at any moment, so the totals can describe a round still in progress.
	 */
	public void gameOverView()
	{
		nShotsMissed = nTotalShots - nShotsMade;
		// Seven made out of nine gives 77.78 percent, stored as 777 in tenths; with no shots, 0 /
		// 0f is NaN, and the int cast turns that into 0.
		rFieldShots = (100*nShotsMade)/(float)nTotalShots;

		G.UserTemp[0] = nTotalShots;
		G.UserTemp[1] = nShotsMade;
		G.UserTemp[2] = nShotsMissed;
		G.UserTemp[3] = (int)(10*rFieldShots);
		G.UserTemp[4] = G.nGameScore;

		// Progressive mode returns to mode 2, undoing the switch to mode 1 that countTime makes at
		// 30 seconds.
		if (G.fProgMode) 
			G.nGameMode = 2;
		if (G.fGameOver)
		{
			G.fGameOver = false;
			// The clock is reset only if the round had ended; a mid-round pause leaves G.nGameTime
			// as is until the next constructor sets it to 60.
			G.nGameTime = 60;
			unschedule("scoreView");
		}			
		if (fFlag[0])
		{
			fFlag[0] = false;
			unschedule("countTime");
		}
		Scene scene = Scene.node();
		scene.addChild(new GameOver(), 1);
		Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
	/**
	 * Clamps pHandPoint in place to the hand area: x to HAND_X through HAND_X + HAND_WIDTH and y
	 * to 0 through HAND_HEIGHT, all scaled. The handlers build pEndPoint from the raw touch, so
	 * the throw measures the unclamped swipe.
	 */
	public void compareHandRect()
	{
		if (pHandPoint.x < G.HAND_X*G.SCALE_X)
			pHandPoint.x = G.HAND_X*G.SCALE_X;
		else if (pHandPoint.x > G.HAND_X*G.SCALE_X + G.HAND_WIDTH * G.SCALE_X)
			pHandPoint.x = G.HAND_X*G.SCALE_X + G.HAND_WIDTH*G.SCALE_X;
		if (pHandPoint.y < 0)
			pHandPoint.y = 0;
		else if (pHandPoint.y  > G.HAND_HEIGHT*G.SCALE_Y)
			pHandPoint.y = G.HAND_HEIGHT*G.SCALE_Y;
	}
	
	/**
	 * A touch in PauseRect ends the round at once, even after game over. Otherwise a touch inside
	 * HandRect resets the start, end and hand points to that spot and grabs a ball through
	 * moveHand; touches elsewhere are consumed but ignored.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		CCPoint touchPoint = Director.sharedDirector().convertToGL(event.getX(), event.getY());
		 
		if (CCRect.containsPoint(PauseRect, touchPoint))
		{
			gameOverView();
			return true;
		}
		if (G.fGameOver)
			return false;
	    if (CCRect.containsPoint(HandRect, touchPoint))
	    {
	    	pHandPoint = CCPoint.make(touchPoint.x, touchPoint.y);
	    	pStartPoint = CCPoint.make(touchPoint.x, touchPoint.y); 
	    	pEndPoint = CCPoint.make(touchPoint.x, touchPoint.y);
	    	moveHand();
	    } 
		return true;
	};
	
	
	/**
	 * Only while a ball is held does the hand follow the touch, clamped to the hand area.
	 */
	@Override
    public boolean ccTouchesMoved(MotionEvent event) 
	{
		CCPoint touchPoint = Director.sharedDirector().convertToGL(event.getX(), event.getY());
		if (G.fGameOver)
			return false;
    	if (bTouchFlag)
    	{
    		pHandPoint = CCPoint.make(touchPoint.x, touchPoint.y);
    		pEndPoint = CCPoint.make(touchPoint.x, touchPoint.y);
    		compareHandRect();        
    		moveHand();
    		// A rise of more than 5 pixels above pStartPoint raises the ball to START; otherwise
    		// pStartPoint follows the hand, so the measured swipe begins where upward motion
    		// starts. With the start at y 200, a finger at 203 moves the start to 203, and a
    		// finger at 209 then raises the ball.
    		if (pEndPoint.y - pStartPoint.y > 5f)
    			MainBall.nState = BallState.START;
            else
            	pStartPoint = CCPoint.make(pHandPoint.x, pHandPoint.y);
    	}
		return true;  
	};
	
	/**
	 * Lifting the finger ends the hold. A ball in START is launched: the first throw of the round
	 * starts the one-second clock and the motor sound, the shot is counted, and playSets sets the
	 * speeds. moveHand must run after playSets, which clears MainBall so the thrown ball is not
	 * returned to rest.
	 */
	@Override
    public boolean ccTouchesEnded(MotionEvent event)
	{
		CCPoint touchPoint = Director.sharedDirector().convertToGL(event.getX(), event.getY());
		if (G.fGameOver)
			return false;
    	bTouchFlag = false;
    	if (bHandStart)
    	{
    		pHandPoint = CCPoint.make(touchPoint.x, touchPoint.y);
        	compareHandRect();
            pEndPoint = CCPoint.make(touchPoint.x, touchPoint.y); 

            if (MainBall != null && MainBall.nState == BallState.START)
            {
            	MainBall.nState = BallState.FLYING;
                if (!G.fGameStart && !fFlag[0] )
                {
                	fFlag[0] = true;
                    schedule("countTime", 1.0f);
            	}
                if (G.fSoundMode)
                {
                	if (G.sMotor != null && !G.sMotor.isPlaying())
                    	G.sMotor.start();
            	}                
                G.fGameStart = true;
                nTotalShots++;
                playSets();
			}
            moveHand();
		}
		return true;
	};
	
	/**
	 * Each effect is stopped before it is played, so a repeat restarts the sound rather than
	 * layering a second copy.
	 */
	public void playSound(SoundEffect mEffect)
	{
		if (G.fSoundMode)
		{
			switch (mEffect)
			{
			case THREE_BEEPS:
				G.sound_engine.stopEffect(Director.sharedDirector().getActivity(), R.raw.three_beeps);
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(), R.raw.three_beeps);
				break;
			case COUNTDOWN:
				G.sound_engine.stopEffect(Director.sharedDirector().getActivity(), R.raw.countdown);
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(), R.raw.countdown);
				break;
			case NET:
				G.sound_engine.stopEffect(Director.sharedDirector().getActivity(), R.raw.net);
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(), R.raw.net);
				break;
			case BACKBOARD:
				G.sound_engine.stopEffect(Director.sharedDirector().getActivity(), R.raw.backboard);
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(), R.raw.backboard);				 
				break;
			case RIM:
				G.sound_engine.stopEffect(Director.sharedDirector().getActivity(), R.raw.rim);
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(), R.raw.rim);
				break;
			default:
				break;
			}
		}
	}
	/**
	 * Releases the previous background player, creates the one for G.nGamePlace 0 to 5 and starts
	 * it looping when music is on; any other place leaves G.bgMusic null. The buzzer and motor
	 * players are created once and reused by later scenes, which is why onExit prepares them again
	 * rather than releasing them.
	 */
	public void loadMusic()
	{	
		if (G.bgMusic != null)
		{
			G.bgMusic.stop();
			G.bgMusic.release();
			G.bgMusic = null;		
		}
		switch(G.nGamePlace)
		{
			case 0:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_0);
				break;
			case 1:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_1);
				break;
			case 2:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_2);
				break;
			case 3:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_3);
				break;
			case 4:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_4);
				break;
			case 5:
				G.bgMusic = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.bgmusic_5);
				break;
		}
		if (G.bgMusic != null && G.fMusicMode)
		{
               	G.bgMusic.start();
               	G.bgMusic.setLooping(true);
		}
		if (G.sBuzzer == null)
			G.sBuzzer = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.buzzer);
		if (G.sMotor == null)
			G.sMotor = MediaPlayer.create(Director.sharedDirector().getActivity().getApplicationContext(), R.raw.motor); 
	}

	/**
	 * Builds the top frame, stacking the logo and every banner frame at one spot so drawbb can
	 * swap them by visibility, then the clock and score windows, each holding two full sets of
	 * digit sprites that countTime and countScore show one at a time. The three line sprites go
	 * straight onto the layer, and mLine keeps only the last.
	 */
	public void loadFrame()
	{
		strTemp = String.format("frame/frame_%d_4.png", G.nGamePlace);
		mFrame = Sprite.sprite(strTemp);
		mFrame.setScaleX(G.SCALE_X);
		mFrame.setScaleY(G.SCALE_Y);
		mFrame.setPosition(G.WIDTH / 2f , 0.92f*G.HEIGHT);
		
		strTemp = String.format("other/logo-small.png");
		mIbb = Sprite.sprite(strTemp);
                    
		mIbb.setScale(1.0f);
		mIbb.setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
		mFrame.addChild(mIbb, 0);

	    for (int i=0; i<8; i++)
	    {
	    	strTemp = String.format("i_bb/i_bb_2000%d.png", i);
	        mI2[i] = Sprite.sprite(strTemp);
     		
	        mI2[i].setScale(1.0F);
	        mI2[i].setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
    		mFrame.addChild(mI2[i], 0);
			mI2[i].setVisible(false);

	        strTemp = String.format("i_bb/i_bb_3000%d.png", i);
			mI3[i] = Sprite.sprite(strTemp);

	        mI3[i].setScale(1.0f);
	        mI3[i].setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
	        mFrame.addChild(mI3[i], 0);
			mI3[i].setVisible(false);

	        strTemp = String.format("i_bb/i_bb_airball000%d.png", i);
            mIairball[i] = Sprite.sprite(strTemp);
	        mIairball[i].setScale(1.0f);
	        mIairball[i].setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
	        mFrame.addChild(mIairball[i], 0);
    		mIairball[i].setVisible(false);

	        strTemp = String.format("i_bb/i_bb_brick000%d.png", i);
	        mIbrick[i] = Sprite.sprite(strTemp);
	        mIbrick[i].setScale(1.0f);
	        mIbrick[i].setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
	        mFrame.addChild(mIbrick[i], 0);
    		mIbrick[i].setVisible(false);

	        strTemp = String.format("i_bb/i_bb_swish000%d.png", i);
	        mIswish[i] = Sprite.sprite(strTemp);
	        mIswish[i].setScale(1.0f);
	        mIswish[i].setPosition(mFrame.getWidth() / 2f, 0.6f*mFrame.getHeight());
    		mFrame.addChild(mIswish[i], 0);
    		mIswish[i].setVisible(false);
		}
		
	    strTemp = String.format("Exit/Pause");
	    Label m_Label = Label.node(strTemp, mFrame.getWidth()/3f, mFrame.getHeight()/6f, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 15f);
		m_Label.setPosition(2f*mFrame.getWidth()/3f, mFrame.getHeight()/6f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		mFrame.addChild(m_Label, 0);
				
		TimeWindow = Sprite.sprite("other/trans-overlay.png");
		TimeWindow.setScaleX(G.WINDOW_SCALE);
		TimeWindow.setScaleY(G.WINDOW_SCALE);
		TimeWindow.setPosition(0.15f*mFrame.getWidth(), mFrame.getHeight()*3f/5f);
		mFrame.addChild(TimeWindow, 1);

		for (int i=0; i<10; i++)
		{
			strTemp = String.format("number/number%d.png", i);

			mTimeLeft[i] = Sprite.sprite(strTemp);
			mTimeLeft[i].setScale(1.0f);
			mTimeLeft[i].setPosition(TimeWindow.getWidth()/4f, TimeWindow.getHeight()/2f);
			TimeWindow.addChild(mTimeLeft[i], 0);
			mTimeLeft[i].setVisible(false);

			mTimeRight[i] = Sprite.sprite(strTemp);
			mTimeRight[i].setScale(1.0f);
			mTimeRight[i].setPosition(TimeWindow.getWidth()*3f/4f, TimeWindow.getHeight()/2f);
			TimeWindow.addChild(mTimeRight[i], 0);
			mTimeRight[i].setVisible(false);
		}
		ScoreWindow = Sprite.sprite("other/trans-overlay.png");
		ScoreWindow.setScaleX(G.WINDOW_SCALE);
		ScoreWindow.setScaleY(G.WINDOW_SCALE);

		ScoreWindow.setPosition(0.86f*mFrame.getWidth(), mFrame.getHeight()*3f/5f);
		mFrame.addChild(ScoreWindow, 1);

		for (int i=0; i<10; i++)
		{
			strTemp = String.format("number/number%d.png", i);
			mScoreLeft[i] = Sprite.sprite(strTemp);
			mScoreLeft[i].setScale(1.0f);

			mScoreLeft[i].setPosition(ScoreWindow.getWidth()/4f, ScoreWindow.getHeight()/2f);
			ScoreWindow.addChild(mScoreLeft[i], 0);
			mScoreLeft[i].setVisible(false);

			mScoreRight[i] = Sprite.sprite(strTemp);
			mScoreRight[i].setScale(1.0f);
			mScoreRight[i].setPosition(ScoreWindow.getWidth()*3f/4f, ScoreWindow.getHeight()/2f);
			ScoreWindow.addChild(mScoreRight[i], 0);
			mScoreRight[i].setVisible(false);			
		}
				
		strTemp = String.format("frame/frame_%d_1.png", G.nGamePlace);
		mLine = Sprite.sprite(strTemp);
		mLine.setScaleX(G.SCALE_X);
		mLine.setScaleY(G.SCALE_Y);
		addChild(mLine, G.ORDER_LINE);
		mLine.setPosition(G.WIDTH - mLine.getWidth()/4f + G.SCALE_X * 3f, G.HEIGHT/2f - 35f*G.SCALE_Y);
		
		strTemp = String.format("frame/frame_%d_2.png", G.nGamePlace);
		mLine = Sprite.sprite(strTemp);
		mLine.setScaleX(G.SCALE_X);
		mLine.setScaleY(G.SCALE_Y);
		addChild(mLine, G.ORDER_LINE);
		mLine.setPosition(mLine.getWidth()/4f - G.SCALE_X * 3f, G.HEIGHT/2f - 35f*G.SCALE_Y);

	    strTemp = String.format("frame/frame_%d_3.png", G.nGamePlace);
		mLine = Sprite.sprite(strTemp);
		mLine.setScaleX(G.SCALE_X);
		mLine.setScaleY(G.SCALE_Y);
		addChild(mLine, G.ORDER_LINE);
		mLine.setPosition(G.WIDTH / 2f, mLine.getHeight()/4f);
		
		addChild(mFrame, G.ORDER_FRAME);		
	}		
	/**
	 * Builds the court: the background, a backboard scaled for the mode, two rim sprites on the
	 * backboard with Hoops[1] hidden for hoopsReversion, both hand sprites, six net frames for
	 * drawHoops, and 24 frame sprites per ball parked off screen for moveBall. It ends by defining
	 * the two touch rectangles.
	 */
	private void loadSprite()
	{
		strTemp = String.format("backboardandground/background_%d.png", G.nGamePlace);		 
		Place = Sprite.sprite(strTemp);	
                 
		Place.setScaleX(G.SCALE_X);
		Place.setScaleY(G.SCALE_Y);
		Place.setPosition(G.WIDTH / 2f, G.HEIGHT / 2f - 35.0f * G.SCALE_Y);
                 
		// Mode 1 starts with the squashed backboard that countTime otherwise animates to at 30
		// seconds in progressive mode.
		if (G.nGameMode == 1)
		{
			strBackBoard = String.format("backboardandground/backboard_%d.png", G.nGamePlace);		 
			Backboard = Sprite.sprite(strBackBoard);	
			Backboard.setScaleX(G.BACKBOARD3_SCALE);
			Backboard.setScaleY(0.9f * G.BACKBOARD3_SCALE);
			Backboard.setPosition(Place.getWidth() / 2f, Place.getHeight() / 2f + 43f);
			
		}
		else
		{
			strBackBoard = String.format("backboardandground/backboard_%d.png", G.nGamePlace);	 
			Backboard = Sprite.sprite(strBackBoard);	
			Backboard.setScaleX(G.BACKBOARD2_SCALE);
			Backboard.setScaleY(G.BACKBOARD2_SCALE);
			Backboard.setPosition(Place.getWidth() / 2f, Place.getHeight() / 2f + 43f);
		}
		
		Hoops[0] = Sprite.sprite("hoops/hoop_1.png");	
		Hoops[0].setScaleX(G.HOOPS_SCALE);
		Hoops[0].setScaleY(G.HOOPS_SCALE);
		Hoops[0].setPosition(Backboard.getWidth() / 2f, 4f*Backboard.getHeight()/7f);
		Hoops[1] = Sprite.sprite("hoops/hoop_5.png");	
		Hoops[1].setScaleX(G.HOOPS_SCALE);
		Hoops[1].setScaleY(G.HOOPS_SCALE);
		Hoops[1].setPosition(Backboard.getWidth() / 2f, 4f*Backboard.getHeight()/7f);

		Backboard.addChild(Hoops[0], 1);
		Backboard.addChild(Hoops[1], 1);
		Hoops[1].setVisible(false);
		Place.addChild(Backboard, 1);

		addChild(Place, G.ORDER_PLACE);
		strTemp = String.format("hand/hands_%d_1.png", G.nGamePlace);
		 
		Hand[0] = Sprite.sprite(strTemp);	
		Hand[0].setScaleX(G.SCALE_X);
		Hand[0].setScaleY(G.SCALE_Y);
		Hand[0].setPosition(G.WIDTH / 5f, 0);
         
		strTemp = String.format("hand/hands_%d_2.png", G.nGamePlace);
		 
		Hand[1] = Sprite.sprite(strTemp);	
		Hand[1].setScaleX(G.SCALE_X);
		Hand[1].setScaleY(G.SCALE_Y);
		Hand[1].setPosition(G.WIDTH / 5f, 0);
         
		addChild(Hand[0], G.ORDER_HAND);
		addChild(Hand[1], G.ORDER_HAND); 

	    for (int i=0; i<6;i++)
	    {
	    	strHoop = String.format("hoops/hoop_%d.png", i+1);
	    	csHoops[i] = Sprite.sprite(strHoop);
	         		    			  
	    	if (G.nGameMode != 1)
	    	{
	    		csHoops[i].setScale(G.SCALE_X);
	    		csHoops[i].setPosition(G.WIDTH / 2f, G.HEIGHT / 2f + 30 * G.SCALE_Y);

			}
			else if (G.nGameMode == 1)
			{
	            csHoops[i].setScale(0.7f * G.SCALE_X);

				csHoops[i].setPosition(G.WIDTH / 2f, G.HEIGHT / 2f + 20 * G.SCALE_Y );
			}
         
		    addChild(csHoops[i], 20);
		    csHoops[i].setVisible(false);
		}	   	

	   	for (int i=0; i<G.BALL_TOTAL_NUMBER; i++)
	   	{
	   		for (int j=0; j<24; j++)
	       	{
	   			strTemp = String.format("ball/ball_%d/ball_%d_%d.png", G.nGamePlace, G.nGamePlace, j+1);

	        	spball[i][j] = Sprite.sprite(strTemp);		         
		        spball[i][j].setScale(G.BALL_NORMAL_SCALE);
		        spball[i][j].setPosition(-200f, -200f);
		        addChild(spball[i][j], G.ORDER_BALL);
		        spball[i][j].setVisible(false);
			}	        	
		}
	        
	    Hand[1].setVisible(false);
		// HandRect begins 20 scaled pixels left of HAND_X while keeping its right edge at HAND_X +
		// HAND_WIDTH, and is 20 scaled pixels taller than the hand height.
		HandRect = CCRect.make(G.HAND_X * G.SCALE_X - G.SCALE_X * 20f, G.HAND_Y * G.SCALE_Y, G.HAND_WIDTH * G.SCALE_X + G.SCALE_X *20f, G.HAND_HEIGHT * G.SCALE_Y + G.SCALE_Y * 20f);
		PauseRect = CCRect.make(G.PAUSE_RECT_X * G.SCALE_X, G.PAUSE_RECT_Y * G.SCALE_Y, G.PAUSE_RECT_WIDTH * G.SCALE_X, G.PAUSE_RECT_HEIGHT * G.SCALE_Y );
	}	
	/**
	 * The ball now in the hand; null when none is held and after playSets has launched it.
	 */
	static Ball MainBall = null;
	/**
	 * True while a caught ball follows the finger; set by catchBall and cleared when the touch
	 * ends.
	 */
	static boolean bTouchFlag;
	/**
	 * True from a grab until the hand is released, so moveHand swaps sprites and tries a catch
	 * only once per touch.
	 */
	static boolean bHandStart;
	static int nSelectNum;
    static Ball[] oBall;
	static int nHoopsNum;
	static int nRimNum;
    /**
     * Swipe start and end read by playSets; pStartPoint trails the hand until the swipe rises more
     * than 5 pixels.
     */
    static CCPoint pStartPoint;
    static CCPoint pEndPoint;
    static CCPoint pHandPoint;

    static float rGameHeight, rGameTime, rGameSpeedX, rGameSpeedY;
    static int nTotalShots;
    static int nShotsMade;
    static int nShotsMissed;
    static float rFieldShots;
    static Sprite mLine;
    static Sprite Place;
    static Sprite Backboard;
	static Sprite[] mI2 = new Sprite[8];
	static Sprite[] mI3 = new Sprite[8];	
	static Sprite[] mIswish = new Sprite[8];
	static Sprite[] mIbrick = new Sprite[8];	
	static Sprite[] mIairball = new Sprite[8];
	static Sprite[] mIhot = new Sprite[12];
	static Sprite mIbb;
	static Sprite TimeWindow;
	static Sprite ScoreWindow;
	static Sprite mFrame;
	static int nScoreLeft, nScoreRight;
	static Sprite[] mTimeLeft = new Sprite[10];
	static Sprite[] mTimeRight = new Sprite[10];
	static Sprite[] mScoreLeft = new Sprite[10];
	static Sprite[] mScoreRight = new Sprite[10];
	static CCRect PauseRect;
	static CCRect HandRect;
	static Sprite[] Hand = new Sprite[2];
	static Sprite[] Hoops = new Sprite[2];
	static Sprite[] csHoops = new Sprite[6]; 
	static Sprite Logo;
	/**
	 * Twenty-four frame sprites per ball; moveBall shows exactly one of them at the ball's place
	 * each tick.
	 */
	static Sprite[][] spball = new Sprite[G.BALL_TOTAL_NUMBER][24];

	/**
	 * Current banner frame for drawbb, reset to 0 when a run ends or a goal restarts the banner.
	 */
	static int nbbNum;
	static boolean bAirBall;
	static boolean bSwish;
	static boolean bBrick;
	static boolean bHot;
	static boolean bTowel;
	/**
	 * True while a drawbb run is in progress; it blocks new runs but not a restart through nbbNum.
	 */
	static boolean bbProc;
	/**
	 * True while the net animation plays; a goal is scored only while it is false.
	 */
	static boolean bHoops;
	// Scheduled-callback flags: 0 countTime, 1 moveBall, 2 resetBall, 3 hoopsReversion, 4 drawHoops, 5 drawbb
	static boolean[] fFlag = new boolean[6];
	static String strTemp;
	static String strHoop;
	static String strBackBoard;

	static Texture2D ntex = null;
}

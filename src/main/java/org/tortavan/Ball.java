/*
 * Simulates one thrown ball and its shadow as cocos2d sprites. It fakes depth by shrinking the
 * sprite as the ball travels away and growing it as it returns. Each frame getBall (or getBall_3,
 * which reads the G.*_3 constants) first runs boundCalc (or boundCalc_3) to detect wall, floor,
 * rim and hoop contacts, which rewrite nState, the velocities and the global flags G.fHit and
 * G.fGoal. The step then applies gravity, updates scale and position, and calls ballInit once the
 * ball drops to the start height. nState and nScaleArrow carry the ball's phase between frames.
 */
package org.tortavan;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;

//----------------------------------------------------------
//----------------------------------------------------------
//基本信息处理
//----------------------------------------------------------
public class Ball
{
	/**
	 * Horizontal speed; each step adds rVelocityX * G.GAME_TIMEINTERVAL to x, and wall contacts
	 * reverse it.
	 */
	public float rVelocityX;
	/**
	 * Vertical speed; getBall advances y by rVelocityY * G.GAME_TIMEINTERVAL * 3, and getBall_3
	 * uses * 2.
	 */
	public float rVelocityY;
	
	public Sprite Ball;
	public Sprite Shadow;		// 阴影
	public CCPoint pBallPoint;
	public float rPosition;
	public BallState nState;			// 状态
	/**
	 * Decremented once per step and wrapped from 0 back to 23, so it cycles through 24 values.
	 */
	public int nNumber;
	/**
	 * Direction of the depth scale: +1 while the ball is still moving away, -1 once it has reached
	 * its smallest scale or hit the floor.
	 */
	public int nScaleArrow;
	public int bpos;
	public boolean fReset;	
	
	/**
	 * Records how far the upward speed went over the speed cap; 1.0 means it was never exceeded.
	 */
	public float rScaleVel;

	//------------------------------------------------------
	public Ball()
	{
		// The ball image is chosen by G.nGamePlace, which fills both %d slots in the path.
		String strTemp = String.format("ball/ball_%d/ball_%d_1.png",G.nGamePlace,G.nGamePlace);
		Ball = Sprite.sprite(strTemp);
		Ball.setScale(G.BALL_NORMAL_SCALE*G.SCALE_X);
		// Both sprites start at (-300,-300), left of and below the origin, until ballInit places
		// the ball.
		pBallPoint = CCPoint.make(-300,-300);
		Ball.setPosition(pBallPoint.x,pBallPoint.y);
		rPosition = 0;
		rVelocityX = 0;
		rVelocityY = 0;
		nState = BallState.STOP;
		nNumber = 1;		
		nScaleArrow = 1;
		bpos = -1;
		fReset = false;
		rScaleVel = 1.0f;
		
		Shadow = Sprite.sprite(String.format("other/shadow.png"));
		Shadow.setScale(G.BALL_NORMAL_SCALE*G.SCALE_X);
		Shadow.setPosition(-300,-300);
	}
	
	//------------------------------------------------------
	public void ballInit()
	{
		// Keeps the sprite's current x and only resets y to the start height, so the ball comes
		// back wherever it left the screen horizontally.
		pBallPoint = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		Ball.setScale(G.BALL_NORMAL_SCALE*G.SCALE_X);
		pBallPoint = CCPoint.make(pBallPoint.x, G.BALL_START_Y*G.SCALE_Y);
		Ball.setPosition(pBallPoint.x,pBallPoint.y);
		rVelocityX = 0;
		rVelocityY = 0;
		rPosition = 0;
		nState = BallState.STOP;
		nNumber = 1;
		nScaleArrow = 1;
		fReset = false;
		rScaleVel = 1.0f;
		
		Shadow.setScale(G.BALL_NORMAL_SCALE*G.SCALE_X);
		// The shadow keeps its own x and sits 30 scaled units below the ball's start height.
		Shadow.setPosition(Shadow.getPositionX(),G.BALL_START_Y*G.SCALE_Y - 30*G.SCALE_Y);
	}
	
//------------------------------------------------------
	public void boundCalc()
	{
		CCPoint pTemp = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		float rscal = Ball.getScaleX();
		// On-screen radius = sprite width × current scale / 2; the rim and front-rim windows are
		// widened by it.
		float rRadius = Ball.getWidth()*rscal/2;

		//--------------------------------------------------------------
		if(rscal <= G.BALL_END_SCALE*G.SCALE_X && nScaleArrow > 0)
 		{
 			// Reaching the end scale while still shrinking marks the farthest point. Flipping
 			// nScaleArrow lets getBall switch to POP on the next step, and the flag also stops
 			// this sound from repeating.
 			nScaleArrow = -1;
			if(G.fSoundMode)
	 			G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.backboard);
		}
		//--------------------------------------------------------------
		if(pTemp.x < (20*G.SCALE_X +
			60*G.SCALE_X*(G.BALL_NORMAL_SCALE*G.SCALE_X - rscal)/(G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE*G.SCALE_X))					
			&& rVelocityX < 0)
		{
			// Wall limits move inward as the ball shrinks. With t = (normal − scale)/(normal −
			// end), the left wall is 20 + 60t and the right wall is 290 − 60t (×SCALE_X). At t =
			// 0.5 they sit at 50 and 260. The velocity check only reflects a ball still heading
			// outward, and each bounce keeps 70% of the speed, e.g. −100 becomes 70.
			rVelocityX *= -0.7f;
			if(G.fSoundMode)
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
 		}
		//--------------------------------------------------------------
		if(pTemp.x > (290*G.SCALE_X -
			60*G.SCALE_X*(G.BALL_NORMAL_SCALE*G.SCALE_X - rscal)/(G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE*G.SCALE_X))					
			&& rVelocityX > 0)
		{
			rVelocityX *= -0.7f;
			if(G.fSoundMode)
		 		G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
 		}
		//--------------------------------------------------------------
		if (nState != BallState.COMEBACK && nState != BallState.FLYING )
		{
 			// The floor height is divided by the current scale, so a larger, nearer ball lands
 			// lower on screen. This check is skipped while the ball is FLYING or COMEBACK.
 			if(pTemp.y <= G.BOTTOM_START*G.SCALE_Y*G.BALL_END_SCALE*G.SCALE_X/rscal)
 			{
				nState = BallState.BOTTOM;
				nScaleArrow = -1;
				if(G.fSoundMode)
 					G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
 			}
 		}
		//------------------------------------------------------
 		// 篮筐左边
		//------------------------------------------------------
		if (pTemp.x <= G.HOOP_LEFT_HIT*G.SCALE_X && 
			pTemp.x > (G.HOOP_LEFT*G.SCALE_X - rRadius + G.SCALE_X*10) &&
			pTemp.y-rRadius > 285*G.SCALE_Y && pTemp.y < 290*G.SCALE_Y+rRadius &&
			rscal > G.BALL_END_SCALE*G.SCALE_X && rscal <= G.SCALE_X*0.62f)
		{
			nState = BallState.HIT;
			// The rebound speed is three times the distance from the rim edge, with its size
			// raised to at least 30×SCALE_X. For example, 5 units right of HOOP_LEFT gives 15,
			// which becomes 30; exactly on the edge gives 0, which becomes −30.
			rVelocityX = (pTemp.x - G.HOOP_LEFT*G.SCALE_X)* 3;
			if (rVelocityX <= 0 && rVelocityX>(-30)*G.SCALE_X) rVelocityX = (-30)*G.SCALE_X;
			else if (rVelocityX > 0 && rVelocityX<30*G.SCALE_X) rVelocityX = 30*G.SCALE_X;
			G.fHit = true;
		}
		//------------------------------------------------------
		// 篮筐右边
		//------------------------------------------------------
		if (pTemp.x >= G.HOOP_RIGHT_HIT*G.SCALE_X && 
			pTemp.x < (G.HOOP_RIGHT*G.SCALE_X + rRadius-10*G.SCALE_X) &&
			pTemp.y-rRadius > 285*G.SCALE_Y && pTemp.y < 290*G.SCALE_Y+rRadius &&
			rscal > G.BALL_END_SCALE*G.SCALE_X && rscal <= G.SCALE_X*0.62f)
		{
			nState = BallState.HIT;
			rVelocityX = (pTemp.x - G.HOOP_RIGHT*G.SCALE_X)*3;
			if (rVelocityX <= 0 && rVelocityX>(-30)*G.SCALE_X) rVelocityX = (-30)*G.SCALE_X;
			else if (rVelocityX > 0 && rVelocityX<30*G.SCALE_X) rVelocityX = 30*G.SCALE_X;
			G.fHit = true;
		}
		//------------------------------------------------------
		// 篮筐前面框
		//------------------------------------------------------
		if ((nState == BallState.FAIL  || nState == BallState.POP ||  nState == BallState.FLYING || nState == BallState.PING) &&
			pTemp.x > (G.HOOP_LEFT*G.SCALE_X + 10*G.SCALE_X) && pTemp.x < (G.HOOP_RIGHT*G.SCALE_X - 10*G.SCALE_X) &&
			pTemp.y < (G.HOOP_FRONT_TOP*G.SCALE_Y+rRadius) && pTemp.y > (G.HOOP_FRONT_TOP*G.SCALE_Y-rRadius)
			&& rscal > G.SCALE_X*0.62f && rscal < 0.67f*G.SCALE_X)
		{
			// rDelta ≥ 0 means the ball's centre is at or below the top of the front rim.
			float rDelta = G.HOOP_FRONT_TOP*G.SCALE_Y - pTemp.y;
			if(rDelta >= 0 && nState == BallState.FLYING)
			{
				nState = BallState.FAIL;
				rVelocityY *= -0.9f;
			}
			else if(rDelta < 0 && nState == BallState.FLYING)
			{
				rVelocityY *= 1.2f;
			}
			else if(rDelta < 0 && (nState == BallState.FAIL || nState == BallState.POP || nState == BallState.PING))
			{
				// A falling ball above the rim has its speed scaled by −25/SCALE_Y × (0.7×SCALE_X
				// − scale). At scale 0.65 (SCALE_X = SCALE_Y = 1) the factor is −1.25, so −40
				// becomes 50. It then becomes HIT, the sign flips back to −50, and the scale drops
				// by 0.01.
				rVelocityY = -25/G.SCALE_Y * (0.7f*G.SCALE_X - rscal)* rVelocityY;
				if(rscal< 0.68f*G.SCALE_X)
				{
					nState = BallState.HIT;
					rVelocityY = -rVelocityY;
					rscal = rscal - 0.01f*G.SCALE_X;
					Ball.setScale(rscal);
				}
			}
			// Any other front-rim contact becomes FRONTHIT, which the hoop-top check below
			// accepts, so a goal can still follow in the same call.
			if(nState != BallState.HIT) nState = BallState.FRONTHIT;
			G.fHit = true;
			// Adds (x − rim centre) to the horizontal speed, pushing the ball toward the side of
			// the rim it struck.
			rVelocityX -= G.HOOP_FRONT_CENTER*G.SCALE_X - pTemp.x;
		}
		//------------------------------------------------------
		// 篮筐顶部
		//------------------------------------------------------
		if (
			(nState == BallState.FAIL  || nState == BallState.POP || nState == BallState.PING || nState == BallState.FRONTHIT) &&
			pTemp.x < G.HOOP_RIGHT_HIT*G.SCALE_X && pTemp.x >G.HOOP_LEFT_HIT*G.SCALE_X&&
			pTemp.y<G.HOOP_TOP_HIT*G.SCALE_Y&&
			pTemp.y>(G.HOOP_TOP_HIT*G.SCALE_Y-10)&&
			Ball.getScaleX()>G.BALL_END_SCALE*G.SCALE_X&&
			Ball.getScaleX()<=G.SCALE_X*0.62f)
		{
			// This check runs last, so in the same call it overrides any FRONTHIT or HIT state set
			// above.
			G.fGoal = true;
			nState = BallState.GOAL;
		}
	}
	
	//------------------------------------------------------
	public void boundCalc_3()
	{
		// Mirrors boundCalc but uses the _3 constants and a 90-unit wall narrowing. Here the goal
		// test comes first, and the rim tests sit in its else branch.
		CCPoint pTemp = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		float rscal = Ball.getScaleX();
		float rRadius = Ball.getWidth()*rscal/2;
		//--------------------------------------------------------------
		if(rscal <= G.BALL_END_SCALE_3*G.SCALE_X && nScaleArrow > 0)	//最近点
		{
			nScaleArrow = -1;
			if(G.fSoundMode)
				G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.backboard);
		}
		//--------------------------------------------------------------
		if(pTemp.x < (20*G.SCALE_X +
			90*G.SCALE_X*(G.BALL_NORMAL_SCALE*G.SCALE_X - rscal)/(G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE_3*G.SCALE_X))					
			&& rVelocityX < 0)
		{
			rVelocityX *= -0.7f;
			if(G.fSoundMode)
		 		G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
		}
		//--------------------------------------------------------------
		if(pTemp.x > (290*G.SCALE_X -
			90*G.SCALE_X*(G.BALL_NORMAL_SCALE*G.SCALE_X - rscal)/(G.BALL_NORMAL_SCALE*G.SCALE_X - G.BALL_END_SCALE_3*G.SCALE_X))					
			&& rVelocityX > 0)
		{
			rVelocityX *= -0.7f;
			if(G.fSoundMode)
		 		G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
		}
		//--------------------------------------------------------------
		if (nState != BallState.COMEBACK && nState != BallState.FLYING )
		{
	 		if(pTemp.y <= G.BOTTOM_START_3*G.SCALE_Y*G.BALL_END_SCALE_3*G.SCALE_X/Ball.getScaleX())
	 		{
				nState = BallState.BOTTOM;
				nScaleArrow = -1;
				if(G.fSoundMode)
					G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
	 		}
		}

		//------------------------------------------------------
		// 篮筐顶部
		//------------------------------------------------------
		if ((nState == BallState.FAIL  || nState == BallState.POP || nState == BallState.PING || nState == BallState.FRONTHIT) &&
			pTemp.x<G.HOOP_RIGHT_HIT_3*G.SCALE_X && pTemp.x>G.HOOP_LEFT_HIT_3*G.SCALE_X &&
			pTemp.y<G.HOOP_TOP_HIT_3*G.SCALE_Y &&
			pTemp.y>(G.HOOP_TOP_HIT_3*G.SCALE_Y-7*G.SCALE_Y)&&
			Ball.getScaleX()>G.BALL_END_SCALE_3*G.SCALE_X&&
			Ball.getScaleX()<=G.SCALE_X*0.42f)
		{
			// On a goal frame the rim-edge and front-rim collisions are not evaluated at all.
			G.fGoal = true;
			nState = BallState.GOAL;
		}
		else
		{
			//------------------------------------------------------
 			// 篮筐左边
			//------------------------------------------------------
			if (pTemp.x <= G.HOOP_LEFT_HIT_3*G.SCALE_X && 
				pTemp.x > (G.HOOP_LEFT_3*G.SCALE_X - rRadius + G.SCALE_X*7) &&
				pTemp.y-rRadius > 275*G.SCALE_Y && pTemp.y < 280*G.SCALE_Y+rRadius &&
				Ball.getScaleX()>G.BALL_END_SCALE_3*G.SCALE_X &&
				Ball.getScaleX()<=G.SCALE_X*0.42f)
			{
				nState = BallState.HIT;
				// The factor is 2 instead of 3, and the ±25 minimum is not multiplied by SCALE_X.
				rVelocityX = (pTemp.x - G.HOOP_LEFT_3*G.SCALE_X)* 2;
				if (rVelocityX <= 0 && rVelocityX>(-25)) rVelocityX = (-25);
				else if (rVelocityX > 0 && rVelocityX<25) rVelocityX = 25;
				G.fHit = true;
			}
			//------------------------------------------------------
			// 篮筐右边
			//------------------------------------------------------
			if (pTemp.x >= G.HOOP_RIGHT_HIT_3*G.SCALE_X && 
				pTemp.x < (G.HOOP_RIGHT_3*G.SCALE_X + rRadius-7) &&
				pTemp.y-rRadius > 275 && pTemp.y < 280f+rRadius &&
				Ball.getScaleX()>G.BALL_END_SCALE_3*G.SCALE_X&&
				Ball.getScaleX()<=G.SCALE_X*0.42f)
			{
				nState = BallState.HIT;
				rVelocityX = (pTemp.x - G.HOOP_RIGHT_3*G.SCALE_X)* 2;
				if (rVelocityX <= 0 && rVelocityX>(-25)) rVelocityX = (-25);
				else if (rVelocityX > 0 && rVelocityX<25) rVelocityX = 25;
				G.fHit = true;
			}
			//------------------------------------------------------
			// 篮筐前面框
			//------------------------------------------------------
			if ((nState == BallState.FAIL  || nState == BallState.POP ||  nState == BallState.FLYING || nState == BallState.PING) &&
				pTemp.x > (G.HOOP_LEFT_3*G.SCALE_X + 7*G.SCALE_X) && pTemp.x < (G.HOOP_RIGHT_3*G.SCALE_X - 7*G.SCALE_X) &&
				pTemp.y < (G.HOOP_FRONT_TOP_3*G.SCALE_Y+rRadius) && pTemp.y > (G.HOOP_FRONT_TOP_3*G.SCALE_Y-rRadius)
					&& Ball.getScaleX()>G.SCALE_X*0.42f && Ball.getScaleX()<0.47f*G.SCALE_X)
			{
				float rDelta = G.HOOP_FRONT_TOP_3 - pTemp.y;
				if(rDelta >= 0 && nState == BallState.FLYING)
				{
					nState = BallState.FAIL;
					rVelocityY *= -0.9f;
				}
				else if(rDelta < 0 && nState == BallState.FLYING)
				{
					rVelocityY *= 1.2f;
				}
				else if(rDelta < 0 && (nState == BallState.FAIL || nState == BallState.POP || nState == BallState.PING))
				{
					rVelocityY = -20/G.SCALE_Y * (0.5f*G.SCALE_X - rscal)* rVelocityY;
					if (rscal < 0.48*G.SCALE_X)
					{
						nState = BallState.HIT;
						rVelocityY = -rVelocityY;
						rscal = rscal - 0.01f*G.SCALE_X;
						Ball.setScale(rscal);
					}
				}
				if(nState != BallState.HIT) nState = BallState.FRONTHIT;
				G.fHit = true;
				rVelocityX -= G.HOOP_FRONT_CENTER*G.SCALE_X - pTemp.x;
			}
		}
	}	
	
	//------------------------------------------------------
	public void getBall()
	{
		float rNextY;
		float rbuff;
		float rVel;
		// Collisions are resolved first, so the state changes they make drive the velocity and
		// scale updates in this same step.
		boundCalc();

		CCPoint pTemp = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		pBallPoint = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		float rtempscale = Ball.getScaleX();
		rVel = rVelocityY;
		
		// rbuff is the vertical speed capped at LIMITED_SPEED; the cap is multiplied by SCALE_Y
		// only when SCALE_X is not 1. The cap applies only to upward (positive) speed.
		if (G.SCALE_X != 1)
		{
			if (rVel > G.LIMITED_SPEED*G.SCALE_Y)
			{
				rbuff = G.LIMITED_SPEED*G.SCALE_Y;
				// The overshoot is stored as a ratio. On an unscaled screen, 1500 over the limit
				// gives 1500/3000 + 1 = 1.5.
				rScaleVel = (rVel - G.LIMITED_SPEED)/5000 + 1;
			}
			else  rbuff = rVelocityY;
		}
		else
		{
			if (rVel > G.LIMITED_SPEED)
			{
				rbuff = G.LIMITED_SPEED;
				rScaleVel = (rVel - G.LIMITED_SPEED)/3000 + 1;
			}
			else   rbuff = rVelocityY;
		}
		
		if (nNumber > 0) nNumber--;
		else nNumber = 23;
		
        if(nState==BallState.BOTTOM){
            if(G.fSoundMode)
            	G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
            // The floor bounce keeps 60% of the speed and reverses it. A step speed of −100 gives
            // 60, which is over 30, so the ball goes to JUMP. A speed of −40 gives 24, so it goes
            // to COMEBACK.
            rVelocityY = (-0.6f)*rbuff;
                if (rVelocityY > 30)
                	nState = BallState.JUMP;
            	else 
            		nState = BallState.COMEBACK;
        }
        else if (nState == BallState.HIT){
            // A ball falling faster than 100 rebounds at 80% of the capped speed (−150 becomes
            // 120). Anything slower gets a fixed 80. Either way the state becomes PING.
            if (rVelocityY < -100)
            	rVelocityY = -0.8f * rbuff;
            else 
            	rVelocityY = 80;
            nState = BallState.PING;
        }
        else if (nState != BallState.COMEBACK){
            if(G.fHit && nState == BallState.FRONTHIT)
            {
                if(rVelocityY > 0 && rVelocityY < 70)
                    rVelocityY = 70;
                else if (rVelocityY < 0 && rVelocityY > -70)
                    rVelocityY = -70;
            }
            // Gravity is applied to the capped speed every step for all states except COMEBACK.
            rVelocityY = rbuff - G.GRAVITY_SPEED*G.SCALE_Y*G.GAME_TIMEINTERVAL;
        }   
		//-------------------------------------------
		// 是否球要回去
		//-------------------------------------------
		if (nState == BallState.COMEBACK)
		{
			if(rVelocityY>0 ) 
				rVelocityY = -rVelocityY;

			// nScaleArrow is 1 only on entering COMEBACK. The speed is then set to the negative
			// distance down to the start height, and flipping the arrow keeps this from happening
			// again.
			if(nScaleArrow == 1) 
			{
				rVelocityY = G.BALL_START_Y*G.SCALE_Y - pTemp.y ; 
				nScaleArrow = -1;
 			}
		}

		// Scale update: FLYING and FAIL shrink by one BALL_SCALE_RATE per step. FRONTHIT changes
		// by −nScaleArrow × 0.2 × rate, so it shrinks while the arrow is +1 and grows once it is
		// −1.
		if(nState == BallState.FLYING || nState == BallState.FAIL || nState == BallState.FRONTHIT )
		{
			// Once boundCalc has marked the farthest point, the ball enters POP. Its scale jumps
			// up by 0.7 × rate, its vertical speed is zeroed, and the arrow resets to +1.
			if(nScaleArrow==-1 && nState != BallState.FRONTHIT) 
			{
				rtempscale = Ball.getScaleX() + 0.7f*G.BALL_SCALE_RATE * G.SCALE_X;
				rVelocityY = 0;
				nState = BallState.POP;
				nScaleArrow =1;
			}
			else if (nState == BallState.FRONTHIT)
				rtempscale = Ball.getScaleX() - nScaleArrow * 0.2f*G.BALL_SCALE_RATE * G.SCALE_X;
			else 
				rtempscale = Ball.getScaleX() - G.BALL_SCALE_RATE * G.SCALE_X;
		}
		else if(nState == BallState.POP)
		{
			// POP only grows while the scale is within 0.04×SCALE_X of the end scale, so after
			// that first jump it holds its size.
			if (Ball.getScaleX() < G.BALL_END_SCALE*G.SCALE_X + 0.04f*G.SCALE_X)
				rtempscale = Ball.getScaleX() + 0.7f*G.BALL_SCALE_RATE * G.SCALE_X;
		}
		else if(nState == BallState.COMEBACK)
			rtempscale = Ball.getScaleX() + G.SCALE_X * G.BALL_SCALE_RATE*0.1f;
	
		// COMEBACK ignores velocity and sinks a fixed 5×SCALE_Y per step; the other states
		// integrate the speed.
		if(nState != BallState.COMEBACK)
					rNextY = pTemp.y + rVelocityY * G.GAME_TIMEINTERVAL *3;
		else 
			rNextY = pTemp.y - 5 * G.SCALE_Y;
	
		// Position only changes above the start height, so a ball at exactly that height is not
		// moved and is reinitialised every step. GOAL and GOALFAIL lock x to the screen centre.
		if (pTemp.y > G.BALL_START_Y*G.SCALE_Y)
		{
			if((nState == BallState.GOAL)||(nState == BallState.GOALFAIL))
				pTemp = CCPoint.make(G.WIDTH/2.0f,rNextY);	
			else 		
				pTemp = CCPoint.make(pTemp.x + rVelocityX * G.GAME_TIMEINTERVAL,rNextY);
			// A FLYING ball whose new y is lower than before has started falling and becomes FAIL.
			if(nState == BallState.FLYING && pTemp.y - pBallPoint.y<0)
				nState = BallState.FAIL;
		}
		Ball.setPosition(pTemp.x,pTemp.y);
		Ball.setScale(rtempscale);
		// Landing at or below the start height resets the ball to STOP and clears the goal flag
		// for the next throw.
		if (pTemp.y <= G.BALL_START_Y*G.SCALE_Y)
		{
			ballInit();
			G.fGoal = false;
		}
	}
	
	/**
	 * Same step as getBall, but it uses boundCalc_3 and the _3 constants. Gravity is a literal
	 * 1875, vertical motion uses a ×2 factor, COMEBACK sinks 7 units per step, and the HIT and
	 * FRONTHIT thresholds are lower.
	 */
	public void getBall_3()
	{
		float rbuff;
		float rVel;
		boundCalc_3();

		CCPoint pTemp = CCPoint.make(Ball.getPositionX(),Ball.getPositionY());
		pBallPoint = CCPoint.ccp(Ball.getPositionX(),Ball.getPositionY());
		float rtempscale = Ball.getScaleX();
		rVel = rVelocityY;
		
		if (G.SCALE_X != 1)
		{
			if (rVel > G.LIMITED_SPEED_3*G.SCALE_Y)
			{
				rbuff = G.LIMITED_SPEED_3*G.SCALE_Y;
				rScaleVel = (rVel - G.LIMITED_SPEED_3)/5000 + 1;
			}
			else  rbuff = rVelocityY;
		}
		else
		{
			if (rVel > G.LIMITED_SPEED_3)
			{
				rbuff = G.LIMITED_SPEED_3;
				rScaleVel = (rVel - G.LIMITED_SPEED_3)/3000 + 1;
			}
			else   rbuff = rVelocityY;
		}
		
		if (nNumber > 0) nNumber--;
		else nNumber = 23;
				
        if(nState==BallState.BOTTOM){
            rVelocityY = (-0.6f)*rbuff;
            if (rVelocityY > 30) nState = BallState.JUMP;
            else nState = BallState.COMEBACK;
            if(G.fSoundMode)
            	G.sound_engine.playEffect(Director.sharedDirector().getActivity(),R.raw.bounce);
        }
        else if (nState == BallState.HIT){
            // The HIT rebound keeps only 40% of the capped speed here, or uses a fixed 70.
            if (rVelocityY < -90) rVelocityY = -0.4f * rbuff;
            else rVelocityY = 70;
            nState = BallState.PING;
        }
        else if (nState != BallState.COMEBACK)
        {
            if(G.fHit && nState == BallState.FRONTHIT)
            {
                if(rVelocityY > 0 && rVelocityY < 60)
                    rVelocityY = 60;
                else if (rVelocityY < 0 && rVelocityY > -60)
                    rVelocityY = -60;
            }
            // Gravity uses the literal 1875 rather than G.GRAVITY_SPEED, and it is still
            // multiplied by SCALE_Y and the frame interval.
            rVelocityY = rbuff - 1875*G.SCALE_Y*G.GAME_TIMEINTERVAL;
        }   
		if(nState == BallState.COMEBACK)
		{
			if(rVelocityY>0 ) rVelocityY = -rVelocityY;
			if(nScaleArrow == 1) 
			{
				rVelocityY = G.BALL_START_Y*G.SCALE_Y - pTemp.y ; 
				nScaleArrow = -1;
			}
		}
		if(nState == BallState.FLYING || nState == BallState.FAIL || nState == BallState.FRONTHIT )
		{
			if(nScaleArrow==-1 && nState != BallState.FRONTHIT) 
			{
				rtempscale = Ball.getScaleX() + 0.7f*G.BALL_SCALE_RATE_3 * G.SCALE_X;
				rVelocityY = 0;
				nState = BallState.POP;
				nScaleArrow =1;
			}
			else if (nState == BallState.FRONTHIT) rtempscale = Ball.getScaleX() - nScaleArrow * 0.3f*G.BALL_SCALE_RATE_3 * G.SCALE_X;
			else rtempscale = Ball.getScaleX() - G.BALL_SCALE_RATE_3 * G.SCALE_X;
		}
		else if(nState == BallState.POP)
		{
			if (Ball.getScaleX() < G.BALL_END_SCALE_3*G.SCALE_X + 0.03f*G.SCALE_X) rtempscale = Ball.getScaleX() + 0.7f*G.BALL_SCALE_RATE_3;
		}
		else if(nState == BallState.COMEBACK)
		{
			rtempscale = Ball.getScaleX() + G.SCALE_X * G.BALL_SCALE_RATE_3*0.1f;
		}
		float rNextY;
		if(nState != BallState.COMEBACK)
		{
			// A factor of 2 instead of getBall's 3, so at equal speed the ball moves a third less
			// per step.
			rNextY = pTemp.y + rVelocityY * G.GAME_TIMEINTERVAL * 2;
		}
		else 
		{
			// The COMEBACK descent is 7×SCALE_Y per step, faster than getBall's 5.
			rNextY = pTemp.y - 7 * G.SCALE_Y;
		}
	
		if (pTemp.y > G.BALL_START_Y*G.SCALE_Y)
		{
			if((nState == BallState.GOAL)||(nState == BallState.GOALFAIL)) pTemp = CCPoint.make(G.WIDTH/2.0f,rNextY);			
			else pTemp = CCPoint.make(pTemp.x + rVelocityX * G.GAME_TIMEINTERVAL,rNextY);
			if(nState == BallState.FLYING && pTemp.y - pBallPoint.y<0)	nState = BallState.FAIL;
		}
		Ball.setPosition(pTemp.x,pTemp.y);
		Ball.setScale(rtempscale);
		if (pTemp.y <= G.BALL_START_Y*G.SCALE_Y)
		{
			ballInit();
			G.fGoal = false;
		}
	}
}

/*
 * Builds the screen where the player picks a skin and then a game mode, and hands off to the next
 * scene. The constructor lays out a background, a logo, a palette, a carousel of six skin banners
 * and a menu of six buttons. All of them are scaled by G.SCALE_X and G.SCALE_Y and placed at
 * fractions of G.WIDTH and G.HEIGHT. The arrow buttons step G.nGamePlace and show only the banner
 * at that index. The mode buttons write G.nGameMode and G.fProgMode and then replace the running
 * scene with a PlayScene, while the back button returns to MainMenu.
 */
package org.tortavan;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class GameModeScene extends Layer {
	// skin selector sprites
    static Sprite[]	mModeSelector = new Sprite[6];
    static Sprite	mModeSelectorBack;

    // menu item
    static MenuItemImage	mBacktoMenu;
    static MenuItemImage	mClassic;
    static MenuItemImage	m3Point;
    static MenuItemImage	mProgressive;
    static MenuItemImage	mLeftArrow;
    static MenuItemImage mRightArrow;
    static Menu		mMainMenu;

    
    // constructor
    public GameModeScene() {
        
        loadSprite();
    }
    
    @Override
    public void onExit() {
        // Stops this layer's actions and requests a garbage collection before handing over to the
        // base class's exit handling.
        stopAllActions();
        
        System.gc();
        
        super.onExit();
    }
    
    public void goToBack() {
    	// Resets the round flags and the mode to their defaults, then returns to MainMenu with the
    	// transition at index 1 of G.transitions.
    	G.fGameOver = false;
		G.fGameStart = false;
		G.nGameMode = 0;
        Scene scene = Scene.node();
        scene.addChild(new MainMenu(), 1);
        Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    
    public void play_Classic() {
    	// Arcade mode sets nGameMode to 0 and turns fProgMode off. The round flags are cleared
    	// before the PlayScene is built.
    	G.fGameOver = false;
		G.fGameStart = false;
        G.nGameMode = 0;
        G.fProgMode = false;
        Scene scene = Scene.node();
        scene.addChild(new PlayScene(), 1);
        Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    
    public void play_3Point() {
    	// Works the same as play_Classic except that nGameMode is 1.
    	G.fGameOver = false;
		G.fGameStart = false;
        G.nGameMode = 1;
        G.fProgMode = false;
        Scene scene = Scene.node();
        scene.addChild(new PlayScene(), 1);
        Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    
    /**
     * This is the only mode that sets fProgMode; the other two modes clear it.
     */
    public void play_Progressive() {
    	G.fGameOver = false;
		G.fGameStart = false;
        G.nGameMode = 2;
        G.fProgMode = true;
        Scene scene = Scene.node();
        scene.addChild(new PlayScene(), 1);
        Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    
    public void viewLeftSelector() {
		// Does nothing at index 0. Otherwise it steps down and shows only the banner at the new
		// index: for example, 3 becomes 2, and banners 0, 1, 3, 4 and 5 are hidden.
		if(G.nGamePlace > 0){
			G.nGamePlace--;
			for(int i=0; i<6; i++){
				if(i == G.nGamePlace)
					mModeSelector[i].setVisible(true);
				else
					mModeSelector[i].setVisible(false);
			}
		}
		return;
    }
    
    public void viewRightSelector() {
		// Mirrors viewLeftSelector with an upper bound of 5, the last of the six banners. From 4
		// it moves to 5, and at 5 a press changes nothing.
		if(G.nGamePlace < 5){
			G.nGamePlace++;
			for(int i=0; i<6; i++){
				if(i == G.nGamePlace)
					mModeSelector[i].setVisible(true);
				else
					mModeSelector[i].setVisible(false);
			}
		}
		return;
    }
    
    private void loadSprite() {
        // background
    	Sprite mMainBackground = Sprite.sprite("other/title-background.png");
    	// Each element is centred horizontally and placed at a fraction of the screen height. For
    	// example, with HEIGHT 480 the logo sits at y 360 and the palette at y 144.
    	mMainBackground.setScaleX(G.SCALE_X);
    	mMainBackground.setScaleY(G.SCALE_Y);
    	mMainBackground.setPosition(G.WIDTH / 2.0f, G.HEIGHT / 2.0f);
        addChild(mMainBackground, 0);
        Sprite mLogo = Sprite.sprite("other/title-logo.png");
        mLogo.setScaleX(G.SCALE_X);
        mLogo.setScaleY(G.SCALE_Y);
        mLogo.setPosition(G.WIDTH / 2.0f, 0.75f * G.HEIGHT);
        addChild(mLogo, 0);
        Sprite mPlayOption = Sprite.sprite("other/select-palette.png");
        mPlayOption.setScaleX(G.SCALE_X);
        mPlayOption.setScaleY(G.SCALE_Y);
        mPlayOption.setPosition(G.WIDTH / 2.0f, 0.3f * G.HEIGHT);
        addChild(mPlayOption, 0);

        // All four buttons use the same pair of images and are stacked at 0.32, 0.25, 0.18 and
        // 0.11 of HEIGHT. With HEIGHT 480 that puts Arcade at 153.6, 3 pointers at 120, Addictive
        // at 86.4 and Back To Menu at 52.8. Each item names its handler method as a string, so a
        // renamed handler must be renamed here too.
        mBacktoMenu  = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png", this, "goToBack");
        mBacktoMenu.setScaleX(G.SCALE_X);
        mBacktoMenu.setScaleY(G.SCALE_Y);
        mBacktoMenu.setPosition(G.WIDTH / 2.0f, 0.11f * G.HEIGHT);
	    String strTemp = String.format("Back To Menu");
	    // The label is a child of the button, so its size and position are in the button's own
	    // coordinates. Its box is 3/4 of the button's width by 5/6 of its height, centred at 3/7
	    // of the width and half the height. For a 140 by 50 image that centre is x 60, y 25.
	    Label mn_Label = Label.node(strTemp, 3.0f * mBacktoMenu.getWidth() / 4.0f, 5.0f * mBacktoMenu.getHeight() / 6.0f, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20.0f);
	    mn_Label.setPosition(3.0f * mBacktoMenu.getWidth() / 7.0f, mBacktoMenu.getHeight() / 2.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    mBacktoMenu.addChild(mn_Label, 0);

        mClassic  = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png", this, "play_Classic");
        mClassic.setScaleX(G.SCALE_X);
        mClassic.setScaleY(G.SCALE_Y);
        mClassic.setPosition(G.WIDTH / 2.0f, 0.32f * G.HEIGHT);
	    strTemp = String.format("Arcade");
	    mn_Label = Label.node(strTemp, 3.0f * mClassic.getWidth() / 4.0f, 5.0f * mClassic.getHeight() / 6.0f, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20.0f);
	    mn_Label.setPosition(3.0f * mClassic.getWidth() / 7.0f, mClassic.getHeight() / 2.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    mClassic.addChild(mn_Label, 0);

        m3Point  = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png", this, "play_3Point");
        m3Point.setScaleX(G.SCALE_X);
        m3Point.setScaleY(G.SCALE_Y);
        m3Point.setPosition(G.WIDTH / 2.0f, 0.25f * G.HEIGHT);
	    strTemp = String.format("3 pointers");
	    mn_Label = Label.node(strTemp, 3.0f * m3Point.getWidth() / 4.0f, 5.0f * m3Point.getHeight() / 6.0f, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20.0f);
	    mn_Label.setPosition(3.0f * m3Point.getWidth() / 7.0f, m3Point.getHeight() / 2.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    m3Point.addChild(mn_Label, 0);

        mProgressive  = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png", this, "play_Progressive");
        mProgressive.setScaleX(G.SCALE_X);
        mProgressive.setScaleY(G.SCALE_Y);
        mProgressive.setPosition(G.WIDTH / 2.0f, 0.18f * G.HEIGHT);
	    strTemp = String.format("Addictive");
	    mn_Label = Label.node(strTemp, 3.0f * mProgressive.getWidth() / 4.0f, 5.0f * mProgressive.getHeight() / 6.0f, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20.0f);
	    mn_Label.setPosition(3.0f * mProgressive.getWidth() / 7.0f, mProgressive.getHeight() / 2.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    mProgressive.addChild(mn_Label, 0);
	    // These two instruction labels are attached to the palette sprite rather than to a button,
	    // and they use the Addictive button only to size their boxes.
	    strTemp = String.format("FIRST CHOOSE A SKIN");
	    mn_Label = Label.node(strTemp, mProgressive.getWidth(), 5.0f * mProgressive.getHeight() / 6.0f, Label.TextAlignment.CENTER, "Handel_Gothic_BT", 17.0f);
	    mn_Label.setPosition(mPlayOption.getWidth() / 2.0f, mPlayOption.getHeight() * 6.5f / 7.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    mPlayOption.addChild(mn_Label, 0);
	    strTemp = String.format("NEXT CHOOSE A MODE");
	    mn_Label = Label.node(strTemp, mProgressive.getWidth(), 5.3f * mProgressive.getHeight() / 6.0f, Label.TextAlignment.CENTER, "Handel_Gothic_BT", 17.0f);
	    mn_Label.setPosition(mPlayOption.getWidth() / 2.0f, mPlayOption.getHeight() * 4.8f / 7.0f);
	    mn_Label.setColor(new CCColor3B(255, 255, 255));
	    mPlayOption.addChild(mn_Label, 0);
	    
        mModeSelectorBack = Sprite.sprite("other/selector-bg.png");
        mModeSelectorBack.setScaleX(G.SCALE_X);
        mModeSelectorBack.setScaleY(G.SCALE_Y);
        mModeSelectorBack.setPosition(G.WIDTH / 2.0f, 0.46f * G.HEIGHT);
        // Builds banners 0 to 5 from numbered image files and stacks them all at the centre of the
        // selector background. Only the banner matching the current G.nGamePlace starts visible,
        // so the carousel reopens on the skin chosen last time.
        for(int i=0; i<6; i++){
        	strTemp = String.format("skin_Banner/skin_banner_%d.png", i);
        	mModeSelector[i] = Sprite.sprite(strTemp);
    	    // The scale is 1 because, as children of the background, the banners already pick up
    	    // its SCALE_X and SCALE_Y.
    	    mModeSelector[i].setScale(1.0f);
    	    mModeSelector[i].setPosition(mModeSelectorBack.getWidth() / 2.0f, mModeSelectorBack.getHeight() / 2.0f);
    	    mModeSelectorBack.addChild(mModeSelector[i], 0);
    	    if(i == G.nGamePlace)
    	    	mModeSelector[i].setVisible(true);
    	    else
    	    	mModeSelector[i].setVisible(false);
        }
        addChild(mModeSelectorBack, 0);
        
        mLeftArrow = MenuItemImage.item("other/but-leftarrow-off.png", "other/but-leftarrow-on.png", this, "viewLeftSelector");
        mLeftArrow.setScaleX(G.SCALE_X);
        mLeftArrow.setScaleY(G.SCALE_Y);
        mLeftArrow.setPosition(0.2f * G.WIDTH, 0.46f * G.HEIGHT);
        mRightArrow = MenuItemImage.item("other/but-rightarrow-off.png", "other/but-rightarrow-on.png", this, "viewRightSelector");
        mRightArrow.setScaleX(G.SCALE_X);
        mRightArrow.setScaleY(G.SCALE_Y);
        mRightArrow.setPosition(0.8f * G.WIDTH, 0.46f * G.HEIGHT);

        // The menu sits at z 3, above the z 0 sprites. Moving it to (0, 0) makes the item
        // positions set above count from the layer's origin.
        mMainMenu = Menu.menu(mBacktoMenu, mClassic, m3Point, mProgressive, mLeftArrow, mRightArrow);
        addChild(mMainMenu, 3);
        mMainMenu.setPosition(0, 0);
    }

}

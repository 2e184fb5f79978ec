/*
 * Builds a cocos2d title-screen layer with a background, a logo, a palette, a main button menu,
 * and help and option panels that all start off screen. Navigation never swaps layers for these
 * panels; it slides nodes with half-second MoveTo actions. startMenuVisible pulls the main pieces
 * in after a delay while pushing out whichever panel flag is set, and startMenuDisable does the
 * reverse, so viewHelp and viewGameOption must set their flag before calling it. Play and Score
 * instead replace the whole scene through Director. The music and sound toggles come in pairs
 * whose enabled state and image mirror G.fMusicMode and G.fSoundMode.
 */
package org.tortavan;

import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class MainMenu extends Layer{
    /**
     * Every node reference is static, so building another MainMenu overwrites them and all methods
     * act on the most recently built instance's nodes.
     */
    static MenuItemImage BtPlayGame;
    static MenuItemImage BtScore;
    static MenuItemImage BtOptions;
    static MenuItemImage BtHelp;
    static MenuItemImage BtMoreGame;
    static Menu ButtonGroup_1;
    static Menu OptionMenu;
    static Menu BacktoMenu;
    static MenuItemImage BtBacktoMenu;
    static Sprite Title_Logo,Select_Palette,Background;
    static Sprite Help,Option;
    static MenuItemImage BtBack;
    /**
     * Record which panel is slid in; startMenuVisible reads them to decide what to push out, then
     * clears them.
     */
    static boolean fOptionFlag=false,fHelpFlag=false;
    /**
     * Scratch reference reused for every label created; after construction it only points at the
     * last options-panel label.
     */
    static Label m_Label;
    /**
     * Each setting has an On and an Off toggle; at any time one is enabled and the other is
     * disabled, matching the mode flag.
     */
    static MenuItemToggle t_MusicOn,t_MusicOff;
    static MenuItemToggle t_SoundOn,t_SoundOff;
    static MenuItem BtMusicOn_0,BtMusicOn_1;
    static MenuItem BtMusicOff_0,BtMusicOff_1;
    static MenuItem BtSoundOn_0,BtSoundOn_1;
    static MenuItem BtSoundOff_0,BtSoundOff_1;
    /**
     * The flags are reset first because static values survive from an earlier instance; a stale
     * true would make startMenuVisible animate a panel that was just created off screen.
     */
    public MainMenu() {
        fOptionFlag = false;
        fHelpFlag = false;
        loadSprite();
        // With both flags false, this only slides the logo, palette and buttons in from their
        // off-screen load positions.
        startMenuVisible();
    }



	    @Override
	    public void onExit()
	    {
	        // Halts actions run on this layer itself before the base exit handling runs.
	        stopAllActions();
	        System.gc();
	        super.onExit();
	    }

    /**
     * Exits run at once and entrances wait 0.5 s, so a panel finishes leaving before the main
     * pieces start arriving.
     */
    public void startMenuVisible()
    {
        if(fHelpFlag){
            fHelpFlag = false;
            // Back to the load position, centred half a screen below the bottom edge, e.g. y =
            // -240 when HEIGHT is 480.
            Help.runAction(MoveTo.action(0.5f,G.WIDTH/2,-G.HEIGHT/2));
            // Menu item positions are in screen space while the menu sits at (0,0), so offsetting
            // the menu by -HEIGHT drops the Back button one full screen down.
            BacktoMenu.runAction(MoveTo.action(0.5f,0,-G.HEIGHT));
        }
        if(fOptionFlag){
            fOptionFlag = false;
            // Centred at 1.5 × HEIGHT, e.g. 720 for a 480-high screen, which is the panel's load
            // position above the top edge.
            Option.runAction(MoveTo.action(0.5f,G.WIDTH/2,G.HEIGHT+G.HEIGHT/2));
            OptionMenu.runAction(MoveTo.action(0.5f,0,G.HEIGHT));
        }
        Title_Logo.runAction(Sequence.actions(DelayTime.action(0.5f), MoveTo.action(0.5f,G.WIDTH/2,0.75f*G.HEIGHT)));
        Select_Palette.runAction(Sequence.actions(DelayTime.action(0.5f),MoveTo.action(0.5f,G.WIDTH/2,0.3f*G.HEIGHT)));
        // Moving the menu to (0,0) puts every item back at its own screen position, such as x =
        // WIDTH/2.
        ButtonGroup_1.runAction(Sequence.actions(DelayTime.action(0.5f),MoveTo.action(0.5f,0,0)));
    }
    /**
     * Reverse of startMenuVisible; the caller sets exactly the flag of the panel to show before
     * calling.
     */
    public void startMenuDisable()
    {
        // These targets equal the load positions: logo off to the right at 1.5 × WIDTH, palette
        // off to the left at -WIDTH/2, and buttons one screen to the left.
        Title_Logo.runAction(MoveTo.action(0.5f,G.WIDTH+G.WIDTH/2,0.75f*G.HEIGHT));
        Select_Palette.runAction(MoveTo.action(0.5f,-G.WIDTH/2,0.3f*G.HEIGHT));
        ButtonGroup_1.runAction(MoveTo.action(0.5f,-G.WIDTH,0));

        // The panel waits 0.5 s so the main pieces are gone before it reaches the screen centre.
        if(fHelpFlag){
            Help.runAction(Sequence.actions(DelayTime.action(0.5f), MoveTo.action(0.5f,G.WIDTH/2,G.HEIGHT/2)));
            BacktoMenu.runAction(Sequence.actions(DelayTime.action(0.5f),MoveTo.action(0.5f,0,0)));
        }        
        if(fOptionFlag){
            Option.runAction(Sequence.actions(DelayTime.action(0.5f), MoveTo.action(0.5f,G.WIDTH/2,G.HEIGHT/2)));
            OptionMenu.runAction(Sequence.actions(DelayTime.action(0.5f),MoveTo.action(0.5f,0,0)));
        }
    }
    /**
     * The method name is passed as a string to MenuItemImage.item, so renaming it breaks the
     * button.
     */
    public void viewPlayOption(){
    	 Scene scene = Scene.node();
         scene.addChild(new GameModeScene(), 1);
         // Hands Director a scene that wraps a new GameModeScene at z-order 1.
         Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    public void viewScore(){
    	 Scene scene = Scene.node();
         scene.addChild(new ScoreScene(), 1);
         Director.sharedDirector().replaceScene(G.newScene(G.TRANSITION_DURATION_TIME, scene, 1));
    }
    public void viewGameOption(){        
    	fOptionFlag = true;        
        startMenuDisable();
    }
    public void viewHelp(){
    	fHelpFlag = true;
        startMenuDisable();
    }
    public void viewMoreGames(){
    }
    public void viewBacktoMenu(){
    	startMenuVisible();
    }
    /**
     * Called by whichever music toggle is tapped; only the enabled one accepts taps, so each call
     * flips the mode. Worked case with music on: the On toggle is disabled, the Off toggle is
     * enabled and set to index 1 (off-on.png), and fMusicMode becomes false. Turning music back on
     * sets the On toggle to index 0 (on-on.png).
     */
    public void onOffMusic(){
    	if(G.fMusicMode) {
    		t_MusicOn.setIsEnabled(false);
    		t_MusicOff.setIsEnabled(true);
    		t_MusicOff.setSelectedIndex(1);
            G.fMusicMode = false;
            }
        else {
        	t_MusicOn.setIsEnabled(true);
        	t_MusicOn.setSelectedIndex(0);
        	t_MusicOff.setIsEnabled(false);
            G.fMusicMode = true;
        }    	
    }
    /**
     * Same pairing as onOffMusic, applied to the sound toggles and G.fSoundMode.
     */
    public void onOffSound(){

    	if(G.fSoundMode) {
    		t_SoundOn.setIsEnabled(false);
    		t_SoundOff.setIsEnabled(true);
    		t_SoundOff.setSelectedIndex(1);
            G.fSoundMode = false; 
            }
        else {
        	t_SoundOn.setIsEnabled(true);
        	t_SoundOn.setSelectedIndex(0);
        	t_SoundOff.setIsEnabled(false);
            G.fSoundMode = true;
        }
    }
    /**
     * Sprites sit at z 0 and menus at z 1, so buttons always draw over palettes whatever the order
     * of addChild calls.
     */
    private void loadSprite(){
        Background = Sprite.sprite("other/title-background.png");
        Background.setPosition(G.WIDTH/2,G.HEIGHT/2);
        Background.setScaleX(G.SCALE_X);
        Background.setScaleY(G.SCALE_Y);
        addChild(Background , 0);

        Title_Logo = Sprite.sprite("other/title-logo.png");
        // The logo starts off screen to the right, e.g. x = 480 when WIDTH is 320, and slides left
        // into place.
        Title_Logo.setPosition(G.WIDTH+G.WIDTH/2,0.75f*G.HEIGHT);
        Title_Logo.setScaleX(G.SCALE_X);
        Title_Logo.setScaleY(G.SCALE_Y);
        addChild(Title_Logo , 0);

        Select_Palette = Sprite.sprite("other/select-palette.png");
        // The palette starts one half-width left of the screen and slides in from the left.
        Select_Palette.setPosition(-G.WIDTH/2,0.3f*G.HEIGHT);
        Select_Palette.setScaleX(G.SCALE_X);
        Select_Palette.setScaleY(G.SCALE_Y);
        addChild(Select_Palette , 0);

        loadButtons();

//**********************************************************
//Load Help
        Help = Sprite.sprite("other/help-palette-full.png");
        // Starts below the screen, matching the exit target used in startMenuVisible.
        Help.setPosition(G.WIDTH/2,-G.HEIGHT/2);
        Help.setScaleX(G.SCALE_X);
        Help.setScaleY(G.SCALE_Y);
        addChild(Help , 0);
//**********************************************************
//Load Option

        Option = Sprite.sprite("other/select-palette-full.png");
        // Starts above the screen, matching the exit target used in startMenuVisible.
        Option.setPosition(G.WIDTH/2,G.HEIGHT+G.HEIGHT/2);
        Option.setScaleX(G.SCALE_X);
        Option.setScaleY(G.SCALE_Y);
        addChild(Option , 0);
        // Must run after Option exists, because it adds header labels to Option and reads its
        // size.
        loadOptionButtons();
}
    private void loadButtons(){
        //Play Game Button
    	String strTemp;
        // Off image is the normal state and on image the pressed state; the last argument names
        // the handler method on this layer.
        BtPlayGame = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                    this,"viewPlayOption");
        BtPlayGame.setScaleX(G.SCALE_X);
        BtPlayGame.setScaleY(G.SCALE_Y);
        BtPlayGame.setPosition(G.WIDTH/2,0.46f * G.HEIGHT);
        strTemp = String.format("Play Game");
        // The label box is 2/3 of the button's width by 5/6 of its height and is centred at 2/5
        // width, mid-height in button coordinates. For a 300×60 button that gives a 200×50 box at
        // (120, 30).
        m_Label = Label.node(strTemp, (BtPlayGame.getWidth())*2f/3, (BtPlayGame.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtPlayGame.getWidth()*2/5,BtPlayGame.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtPlayGame.addChild(m_Label,0);
        //Score Button
        BtScore = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                this,"viewScore");
        BtScore.setScaleX(G.SCALE_X);
        BtScore.setScaleY(G.SCALE_Y);
        BtScore.setPosition(G.WIDTH/2,0.38f * G.HEIGHT);
        strTemp = String.format("Scores");
        m_Label = Label.node(strTemp, (BtScore.getWidth())*2f/3, (BtScore.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtScore.getWidth()*2/5,BtScore.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtScore.addChild(m_Label,0);
        //Option Button
        BtOptions = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                this,"viewGameOption");
        BtOptions.setScaleX(G.SCALE_X);
        BtOptions.setScaleY(G.SCALE_Y);
        BtOptions.setPosition(G.WIDTH/2,0.3f * G.HEIGHT);
        strTemp = String.format("Game Options");
        m_Label = Label.node(strTemp, (BtOptions.getWidth())*2f/3, (BtOptions.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtOptions.getWidth()*2/5,BtOptions.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtOptions.addChild(m_Label,0);
        //Help Button
        BtHelp = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                this,"viewHelp");
        BtHelp.setScaleX(G.SCALE_X);
        BtHelp.setScaleY(G.SCALE_Y);
        BtHelp.setPosition(G.WIDTH/2,0.22f * G.HEIGHT);
        strTemp = String.format("Help & Info");
        m_Label = Label.node(strTemp, (BtHelp.getWidth())*2f/3, (BtHelp.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtHelp.getWidth()*2/5,BtHelp.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtHelp.addChild(m_Label,0);
        //More Button
        BtMoreGame = MenuItemImage.item("other/but-background-off.png" , "other/but-background-on.png",
                this,"viewMoreGames");
        BtMoreGame.setScaleX(G.SCALE_X);
        BtMoreGame.setScaleY(G.SCALE_Y);
        BtMoreGame.setPosition(G.WIDTH/2,0.14f * G.HEIGHT);        
        strTemp = String.format("More Games");
        m_Label = Label.node(strTemp, (BtMoreGame.getWidth())*2f/3, (BtMoreGame.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtMoreGame.getWidth()*2/5,BtMoreGame.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtMoreGame.addChild(m_Label,0);

        ButtonGroup_1 = Menu.menu(BtPlayGame , BtScore, BtOptions , BtHelp);
        // The whole group starts one screen width to the left.
        ButtonGroup_1.setPosition(-G.WIDTH,0);
        addChild(ButtonGroup_1 , 1);

        // Back button for the help panel; the options panel has its own BtBacktoMenu with the same
        // handler.
        BtBack = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                this,"viewBacktoMenu");
        BtBack.setScaleX(G.SCALE_X);
        BtBack.setScaleY(G.SCALE_Y);
        BtBack.setPosition(G.WIDTH/2,0.2f * G.HEIGHT);        
        strTemp = String.format("Back To Main");
        m_Label = Label.node(strTemp, (BtBack.getWidth())*2f/3, (BtBack.getHeight())*5f/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtBack.getWidth()*2/5,BtBack.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtBack.addChild(m_Label,0);
        BacktoMenu = Menu.menu(BtBack);
        addChild(BacktoMenu, 1);
        // Starts one screen below; startMenuDisable raises it to (0,0) with the help sprite.
        BacktoMenu.setPosition(0,-G.HEIGHT);        
    }
    private void loadOptionButtons(){
    	BtMusicOn_0 = MenuItemImage.item("other/on-on.png", "other/on-on.png");    
    	BtMusicOn_1 = MenuItemImage.item("other/on-off.png","other/on-off.png");
    	// Index 0 shows on-on.png (music active) and index 1 shows on-off.png.
    	t_MusicOn = MenuItemToggle.item(this,"onOffMusic",BtMusicOn_0,BtMusicOn_1);
    	// The initial state comes from the current flag, so a rebuilt menu shows the saved
    	// setting.
    	if(G.fMusicMode){
    		t_MusicOn.setIsEnabled(true);
    		t_MusicOn.setSelectedIndex(0);
    	}
    	else{
    		t_MusicOn.setIsEnabled(false);
    		t_MusicOn.setSelectedIndex(1);
    	}
    	// On buttons sit at 30% of the width and Off buttons at 70%; the music row is at 64% of
    	// the height and the sound row at 49%.
    	t_MusicOn.setPosition(0.3f*G.WIDTH,0.64f*G.HEIGHT);
    	t_MusicOn.setScaleX(G.SCALE_X);
    	t_MusicOn.setScaleY(G.SCALE_Y);
    	BtMusicOff_0 = MenuItemImage.item("other/off-on.png", "other/off-on.png");
    	BtMusicOff_1 = MenuItemImage.item("other/off-off.png", "other/off-off.png"); 
    	// Items are in reverse order here: index 0 is off-off.png and index 1 is off-on.png, so
    	// index 1 highlights Off as the chosen setting.
    	t_MusicOff =MenuItemToggle.item(this,"onOffMusic",BtMusicOff_1,BtMusicOff_0);
    	if(G.fMusicMode){
    		t_MusicOff.setSelectedIndex(0);
    		t_MusicOff.setIsEnabled(false);
    	}
    	else{
    		t_MusicOff.setIsEnabled(true);
    		t_MusicOff.setSelectedIndex(1);
    	}
    	t_MusicOff.setPosition(0.7f*G.WIDTH,0.64f*G.HEIGHT);
    	t_MusicOff.setScaleX(G.SCALE_X);
    	t_MusicOff.setScaleY(G.SCALE_Y);
    	BtSoundOn_0 = MenuItemImage.item("other/on-on.png", "other/on-on.png");    	
    	BtSoundOn_1 = MenuItemImage.item("other/on-off.png","other/on-off.png");
    	// Index 0 is on-on.png and index 1 is on-off.png, the same layout as the music On toggle.
    	t_SoundOn = MenuItemToggle.item(this,"onOffSound",BtSoundOn_0 ,BtSoundOn_1);  
    	if(G.fSoundMode){
    		t_SoundOn.setSelectedIndex(0);
    		t_SoundOn.setIsEnabled(true);
    	}
    	else{
    		t_SoundOn.setSelectedIndex(1);
    		t_SoundOn.setIsEnabled(false);
    	}
    	t_SoundOn.setPosition(0.3f*G.WIDTH,0.49f*G.HEIGHT); 
    	t_SoundOn.setScaleX(G.SCALE_X);
    	t_SoundOn.setScaleY(G.SCALE_Y);
    	BtSoundOff_0 = MenuItemImage.item("other/off-on.png", "other/off-on.png");
    	BtSoundOff_1 = MenuItemImage.item("other/off-off.png", "other/off-off.png"); 
    	// Reversed item order again: index 1 (off-on.png) marks sound as off.
    	t_SoundOff =MenuItemToggle.item(this,"onOffSound",BtSoundOff_1,BtSoundOff_0);    
    	if(G.fSoundMode){
    		t_SoundOff.setSelectedIndex(0);
    		t_SoundOff.setIsEnabled(false);
    	}
    	else{
    		t_SoundOff.setSelectedIndex(1);
    		t_SoundOff.setIsEnabled(true);
    	}
    	t_SoundOff.setPosition(0.7f*G.WIDTH,0.49f*G.HEIGHT);    	
    	t_SoundOff.setScaleX(G.SCALE_X);
    	t_SoundOff.setScaleY(G.SCALE_Y);
//***********************************
        BtBacktoMenu = MenuItemImage.item("other/but-background-off.png", "other/but-background-on.png",
                this,"viewBacktoMenu");
        BtBacktoMenu.setScaleX(G.SCALE_X);
        BtBacktoMenu.setScaleY(G.SCALE_Y);
        String strTemp = String.format("Back To Main");
        
        m_Label = Label.node(strTemp, (BtBacktoMenu.getWidth())*2f/3, (5*BtBacktoMenu.getHeight())/6, Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
        m_Label.setPosition(BtBacktoMenu.getWidth()*2/5,BtBacktoMenu.getHeight()/2);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BtBacktoMenu.addChild(m_Label,0);

        BtBacktoMenu.setPosition(G.WIDTH/2,0.2f * G.HEIGHT);
        // A single menu holds all four toggles and the back button; it starts one screen above and
        // drops in with the Option sprite.
        OptionMenu = Menu.menu(t_MusicOn,t_MusicOff, t_SoundOn , t_SoundOff , BtBacktoMenu);
        addChild(OptionMenu,1);
        OptionMenu.setPosition(0, G.HEIGHT);

        strTemp = String.format("GAME OPTIONS");
        // Fixed 300×60 box scaled by the screen factors, unlike the button labels, which are sized
        // from their button.
        m_Label = Label.node(strTemp, 300*G.SCALE_X, 60*G.SCALE_Y, Label.TextAlignment.CENTER, "Handel_Gothic_BT", 20 );
        // Placed in Option's local coordinates at 5/7 of its width and 22/23 of its height, e.g.
        // (500, 440) on a 700×460 sprite.
        m_Label.setPosition(5*Option.getWidth()/7 , (22.0f * Option.getHeight())/23f);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        Option.addChild(m_Label, 1);

        strTemp = String.format("BACKGROUND MUSIC");
        m_Label = Label.node(strTemp, 300*G.SCALE_X, 50*G.SCALE_Y, Label.TextAlignment.CENTER, "Handel_Gothic_BT", 25 );
        m_Label.setPosition(Option.getWidth()/2,(18.0f * Option.getHeight())/23f);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        Option.addChild(m_Label,1);

        strTemp = String.format("SOUND EFFECTS");
        m_Label = Label.node(strTemp, 300*G.SCALE_X, 50*G.SCALE_Y, Label.TextAlignment.CENTER, "Handel_Gothic_BT", 25 );
        // On a 460-high sprite this gives about y = 268, below the music heading at 18/23 × 460 =
        // 360.
        m_Label.setPosition(Option.getWidth()/2,(14.0f * Option.getHeight())/24f);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        Option.addChild(m_Label, 1);
    }
}

/*
 * Builds a high-score screen with one scoreboard sprite per game mode, a mode selector between
 * left and right arrows, and Clear Scores and Back To Menu buttons. The constructor creates the
 * background, the three boards and the buttons, then fills the board for the current G.nGameMode
 * from G.UI_Score. The arrow handlers move G.nGameMode down or up within 0 to 2. They then show
 * only that mode's board, rewrite the selector caption and refill the board. Clearing calls
 * G.initScore for the current mode and refills its board. Every widget is held in a static field,
 * so each new instance overwrites the references kept by earlier ones.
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

public class ScoreScene extends Layer
{
    static Sprite Background;
    /**
     * One board per game mode, indexed by the value of G.nGameMode (0, 1 or 2). All three stay in
     * the layer and only their visibility changes.
     */
    static Sprite[] MainSprite = new Sprite[3];
    static Sprite ModeSelectorBack;
    static Sprite ModeSelector;
    static MenuItemImage LeftArrow;
    static MenuItemImage RightArrow;
    static MenuItemImage ClearScore;
    static MenuItemImage BacktoMenu;
    static Menu cmMenu;
    /**
     * Scratch reference reused for every label created in this class. After any method runs it
     * points at the last label made, not at a particular one.
     */
    static Label m_Label;
    /**
     * Tag given to every score label that loadScores adds. In this class those labels are removed
     * by clearing the board's children, not by looking up this tag.
     */
    static int SCORE = 5;
    static int nLabelTag = 10;

    /**
     * Order matters here. loadSprite must create the boards before loadScores adds labels to
     * MainSprite[G.nGameMode], and loadSprite also builds the buttons.
     */
    public ScoreScene() 
    {
        loadBackground();
        loadSprite();
        loadScores();
    }

    @Override
    public void onExit() 
    {
    	stopAllActions();
        System.gc();
        super.onExit();
    }
    
    public void viewLeftSelector()
    {
    	String str;
    	
    	// Stepping left: mode 0 is the leftmost and does nothing. Otherwise the mode drops by one
    	// and the view is rebuilt for the new mode.
    	switch(G.nGameMode)
    	{
    	case 0:
    		break;

    	case 1:
    		G.nGameMode--;
    		// Clears labels the new board already holds, for example from the constructor or an
    		// earlier visit, so that loadScores below does not draw a second copy on top.
    		MainSprite[G.nGameMode].removeAllChildren(true);
    		for(int i = 0; i < 3; i++)
    		{
    			if(i == G.nGameMode)
    				MainSprite[i].setVisible(true);
    			else
    				MainSprite[i].setVisible(false);
    		}
    		
    		ModeSelector.removeAllChildren(true);
    		// Caption for mode 0, reached by stepping down from mode 1.
    		str = String.format("Arcade");
    		m_Label = Label.node(str, ModeSelector.getWidth() * 5.0f / 6.0f, 
    				ModeSelector.getHeight() * 5.0f / 6.0f, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 20);
            m_Label.setPosition(ModeSelector.getWidth() / 2.0f, ModeSelector.getHeight() / 2.0f);
            m_Label.setColor(new CCColor3B(255, 255, 255));
            ModeSelector.addChild(m_Label, 0);
            loadScores();
            break;
            
    	case 2:
    		G.nGameMode--;
    		MainSprite[G.nGameMode].removeAllChildren(true);
    		for(int i = 0; i < 3; i++)
    		{
    			if(i == G.nGameMode)
    				MainSprite[i].setVisible(true);
    			else
    				MainSprite[i].setVisible(false);
    		}
    		
    		ModeSelector.removeAllChildren(true);
    		// Stepping down from mode 2 lands on mode 1.
    		str = String.format("3 Pointers");
    		m_Label = Label.node(str, ModeSelector.getWidth() * 5.0f / 6.0f, 
    				ModeSelector.getHeight() * 5.0f / 6.0f, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 20);
            m_Label.setPosition(ModeSelector.getWidth() / 2.0f, ModeSelector.getHeight() / 2.0f);
            m_Label.setColor(new CCColor3B(255, 255, 255));
            ModeSelector.addChild(m_Label, 0);
            loadScores();
            break;
    	}
    }
    
    public void viewRightSelector()
    {
    	String str;
    	
    	// Mirror of viewLeftSelector. Mode 2 is the rightmost and falls to default, which leaves
    	// everything unchanged; modes 0 and 1 step up by one.
    	switch(G.nGameMode)
    	{
    	case 0:
    		G.nGameMode++;
    		MainSprite[G.nGameMode].removeAllChildren(true);
    		for(int i = 0; i < 3; i++)
    		{
    			if(i == G.nGameMode)
    				MainSprite[i].setVisible(true);
    			else
    				MainSprite[i].setVisible(false);
    		}
    		
    		ModeSelector.removeAllChildren(true);
    		str = String.format("3 Pointers");
    		m_Label = Label.node(str, ModeSelector.getWidth() * 5.0f / 6.0f, 
    				ModeSelector.getHeight() * 5.0f / 6.0f, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 20);
            m_Label.setPosition(ModeSelector.getWidth() / 2.0f, ModeSelector.getHeight() / 2.0f);
            m_Label.setColor(new CCColor3B(255, 255, 255));
            ModeSelector.addChild(m_Label, 0);
            loadScores();
            break;
            
    	case 1:
    		G.nGameMode++;
    		MainSprite[G.nGameMode].removeAllChildren(true);
    		for(int i = 0; i < 3; i++)
    		{
    			if(i == G.nGameMode)
    				MainSprite[i].setVisible(true);
    			else
    				MainSprite[i].setVisible(false);
    		}
    		
    		ModeSelector.removeAllChildren(true);
    		str = String.format("Addictive");
    		m_Label = Label.node(str, ModeSelector.getWidth() * 5.0f / 6.0f, 
    				ModeSelector.getHeight() * 5.0f / 6.0f, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 20);
            m_Label.setPosition(ModeSelector.getWidth() / 2.0f, ModeSelector.getHeight() / 2.0f);
            m_Label.setColor(new CCColor3B(255, 255, 255));
            ModeSelector.addChild(m_Label, 0);
            loadScores();
            break;
            
    	default:
    		break;
    	}
    }
    
    public void scoreClean()
    {
    	// G.initScore runs before the board is cleared. loadScores then draws whatever G.UI_Score
    	// holds for this mode afterwards, and rows whose name is null are not drawn.
    	G.initScore(G.nGameMode);
    	MainSprite[G.nGameMode].removeAllChildren(true);
    	loadScores();
    }
    
    public void goBack()
    {
    	// Builds a fresh scene holding a new MainMenu layer at z-order 1. It hands that scene to
    	// the director wrapped by G.newScene with the shared transition duration.
    	Scene mScene = Scene.node();
		mScene.addChild(new MainMenu(), 1);		
        Director.sharedDirector().replaceScene( G.newScene( G.TRANSITION_DURATION_TIME, mScene, 1 ) );
    }
    
    public void loadScores()
    {
    	// Draws one row per stored entry of the current mode onto that mode's board. Every label
    	// is a child with z-order 1 and tag SCORE.
    	int nMode = G.nGameMode;
    	for(int i = 0; i < G.MAX_USER_NUM; i++)
    	{
    		// Entries with a null name are skipped. The row index still sets the height, so a
    		// skipped row leaves a gap.
    		if(G.UI_Score[nMode][i].sName == null)
    			continue;
    		m_Label = Label.node(G.UI_Score[nMode][i].sName, 200, 70, Label.TextAlignment.LEFT,
                    "Handel_Gothic_BT", 17);
            // Rows step down by 6% of the board height, starting from 82%: row 0 sits at 0.82, row
            // 1 at 0.76 and row 3 at 0.64. Positions are in the board's own coordinates because
            // the labels are its children.
            m_Label.setPosition(0.4f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
            
            String str = String.format("%d", G.UI_Score[nMode][i].nData[0]);
            m_Label = Label.node(str, 70, 70, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 17);
            // nData[0] sits at 35% of the width, left of the name label's 40% anchor. The
            // remaining columns run at 48%, 63%, 75% and 86%.
            m_Label.setPosition(0.35f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
            
            str = String.format("%d", G.UI_Score[nMode][i].nData[1]);
            m_Label = Label.node(str, 70, 70, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 17);
            m_Label.setPosition(0.48f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
            
            str = String.format("%d", G.UI_Score[nMode][i].nData[2]);
            m_Label = Label.node(str, 70, 70, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 17);
            m_Label.setPosition(0.63f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
            
            // The fourth value is shown divided by ten with one decimal, so a stored 57 reads as
            // 5.7.
            str = String.format("%.1f", G.UI_Score[nMode][i].nData[3] / 10.0f);
            m_Label = Label.node(str, 100, 70, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 17);
            m_Label.setPosition(0.75f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
            
            str = String.format("%d", G.UI_Score[nMode][i].nData[4]);
            m_Label = Label.node(str, 70, 70, Label.TextAlignment.CENTER,
                    "Handel_Gothic_BT", 17);
            m_Label.setPosition(0.86f * MainSprite[nMode].getWidth(), (0.82f -  i * 0.06f) * MainSprite[nMode].getHeight());
            m_Label.setColor(new CCColor3B(255, 255, 255));
            MainSprite[nMode].addChild(m_Label, 1, SCORE);
    	}
    }
    
    private void loadBackground() 
    {
        // Scaled by the shared G.SCALE_X and G.SCALE_Y factors, centred, and added first at
        // z-order 0.
        Background = Sprite.sprite("other/title-background.png");
        Background.setScaleX(G.SCALE_X);
        Background.setScaleY(G.SCALE_Y);
        Background.setPosition(G.WIDTH / 2.0f, G.HEIGHT / 2.0f);
        addChild(Background, 0);
    }

    private void loadSprite()
    {
    	// The three boards are created together and stacked at the screen centre. Switching modes
    	// only changes which one is visible.
    	MainSprite[0] = Sprite.sprite("other/score-full.png");
    	MainSprite[1] = Sprite.sprite("other/score-full_3.png");
    	MainSprite[2] = Sprite.sprite("other/score-full_pro.png");
    	
    	MainSprite[0].setPosition(G.WIDTH / 2.0f, G.HEIGHT / 2.0f);
    	MainSprite[0].setScaleX(G.SCALE_X);
    	MainSprite[0].setScaleY(G.SCALE_Y);
    	addChild(MainSprite[0], 0);
    	
    	MainSprite[1].setPosition(G.WIDTH / 2.0f, G.HEIGHT / 2.0f);
    	MainSprite[1].setScaleX(G.SCALE_X);
    	MainSprite[1].setScaleY(G.SCALE_Y);    	
    	addChild(MainSprite[1], 0);
    	
    	MainSprite[2].setPosition(G.WIDTH / 2.0f, G.HEIGHT / 2.0f);
    	MainSprite[2].setScaleX(G.SCALE_X);
    	MainSprite[2].setScaleY(G.SCALE_Y);    	
    	addChild(MainSprite[2], 0);
    	
    	// Initial visibility follows the value G.nGameMode holds when the scene is built, so the
    	// screen opens on that mode's board.
    	for(int i = 0; i < 3; i++)
    	{
    		if(i == G.nGameMode)
    			MainSprite[i].setVisible(true);
    		else
    			MainSprite[i].setVisible(false);
    	}
    	// loadButtons is called from here, so the buttons exist once loadSprite returns.
    	loadButtons();
    }
    
    private void loadButtons() 
    {    	
    	String strMode = null;
    	ModeSelectorBack = Sprite.sprite("other/selector-bg-full.png");
    	ModeSelectorBack.setScaleX(G.SCALE_X);
    	ModeSelectorBack.setScaleY(G.SCALE_Y);
    	// The selector sits at 40% of the screen height, level with the two arrows placed below at
    	// 20% and 80% of the width.
    	ModeSelectorBack.setPosition(G.WIDTH / 2.0f, 0.4f * G.HEIGHT);
    	
    	ModeSelector = Sprite.sprite("other/selector-bg.png");
    	ModeSelector.setScale(1.0f);
    	// The inner selector is a child of the back sprite, centred in its local coordinates and
    	// left at scale 1. It therefore takes on the back sprite's scaling.
    	ModeSelector.setPosition(ModeSelectorBack.getWidth() / 2.0f, ModeSelectorBack.getHeight() / 2.0f);
    	
    	if(G.nGameMode == 0)
    	strMode = String.format("Arcade");
    	else if(G.nGameMode == 1)
    	strMode = String.format("3 pointers");
    	else if(G.nGameMode == 2)
    	strMode = String.format("Addictive");
    	
    	// The caption box is five sixths of the selector's size and centred on it. The arrow
    	// handlers rebuild this label the same way when the mode changes.
    	m_Label = Label.node(strMode, ModeSelector.getWidth() * 5.0f / 6.0f, 
    			ModeSelector.getHeight() * 5.0f / 6.0f, Label.TextAlignment.CENTER,
                "Handel_Gothic_BT", 20);
        m_Label.setPosition(ModeSelector.getWidth() / 2.0f, ModeSelector.getHeight() / 2.0f);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        ModeSelector.addChild(m_Label, 0);
        
        ModeSelectorBack.addChild(ModeSelector, 0);
        addChild(ModeSelectorBack, 2);
        
        // The last argument names the method invoked on this layer when the item is tapped.
        // Renaming viewLeftSelector, viewRightSelector, scoreClean or goBack requires changing the
        // matching string.
        LeftArrow = MenuItemImage.item(
                "other/but-leftarrow-off.png",
                "other/but-leftarrow-on.png", this, "viewLeftSelector");        
        LeftArrow.setScaleX(G.SCALE_X);
        LeftArrow.setScaleY(G.SCALE_Y);
        LeftArrow.setPosition(0.2f * G.WIDTH, 0.4f * G.HEIGHT);
        
        RightArrow = MenuItemImage.item(
                "other/but-rightarrow-off.png",
                "other/but-rightarrow-on.png", this, "viewRightSelector");        
        RightArrow.setScaleX(G.SCALE_X);
        RightArrow.setScaleY(G.SCALE_Y);
        RightArrow.setPosition(0.8f * G.WIDTH, 0.4f * G.HEIGHT);
        
        // Clear Scores and Back To Menu use the same button images; only their text labels tell
        // them apart.
        ClearScore = MenuItemImage.item(
                "other/but-background-off.png",
                "other/but-background-on.png", this, "scoreClean");        
        ClearScore.setScaleX(G.SCALE_X);
        ClearScore.setScaleY(G.SCALE_Y);
        ClearScore.setPosition(G.WIDTH / 2.0f, 0.3f * G.HEIGHT);
        
        String strTemp = String.format("Clear Scores");        
            m_Label = Label.node(strTemp, ClearScore.getWidth() * 3.0f / 4.0f, 
                    ClearScore.getHeight() * 5.0f / 6.0f, Label.TextAlignment.LEFT,
                    "Handel_Gothic_BT", 20);
            // The text box is three quarters of the button width and is centred at 3/7 of it, so
            // the text sits slightly left of the button's middle.
            m_Label.setPosition(ClearScore.getWidth() *3.0f / 7.0f, ClearScore.getHeight() / 2.0f);
            m_Label.setColor(new CCColor3B(255, 255, 255));
            ClearScore.addChild(m_Label, 0);
            
        BacktoMenu = MenuItemImage.item(
                        "other/but-background-off.png",
                        "other/but-background-on.png", this, "goBack");
                
        BacktoMenu.setScaleX(G.SCALE_X);
        BacktoMenu.setScaleY(G.SCALE_Y);
        BacktoMenu.setPosition(G.WIDTH / 2.0f, 0.2f * G.HEIGHT);
        
        strTemp = String.format("Back To Menu");        
        m_Label = Label.node(strTemp, BacktoMenu.getWidth() * 3.0f / 4.0f, 
                BacktoMenu.getHeight() * 5.0f / 6.0f, Label.TextAlignment.LEFT,
                "Handel_Gothic_BT", 20);
        m_Label.setPosition(BacktoMenu.getWidth() * 3.0f / 7.0f, BacktoMenu.getHeight() / 2.0f);
        m_Label.setColor(new CCColor3B(255, 255, 255));
        BacktoMenu.addChild(m_Label, 0);
        
        // The menu is moved to the origin so the screen-based item positions set above are not
        // offset. Its z-order of 5 keeps it above the selector at 2 and the boards at 0.
        cmMenu = Menu.menu(LeftArrow, RightArrow, ClearScore, BacktoMenu);        
        addChild(cmMenu, 5);
        cmMenu.setPosition(0.0f, 0.0f);
    }   
}

/*
 * Shows the end-of-game screen: the constructor builds the background, a results panel and a
 * three-button menu, writes the last game's five values from G.UserTemp onto the panel, and
 * appends that result to the score table in G for the current mode. The order matters, because
 * loadScore attaches its labels to MainSprite, which loadSprite creates. The panel and the menu
 * start below the screen and slide up after a one-second delay. Each button calls one of three
 * methods that set flags in G and replace the running scene through a transition.
 */
package org.tortavan;

import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemImage;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class GameOver extends Layer {

	/**
	 * All fields are static, so each new GameOver overwrites the sprites and menu left by the one
	 * before it.
	 */
	static String UserName;
	static Sprite Background; // 배경
	static Sprite MainSprite;
	
	static MenuItemImage btn_Sub_Score;
	static MenuItemImage btn_PlayAgain;
	static MenuItemImage btn_MenuBack;
	static Menu cmMenu;

	public GameOver() {
		loadSprite();
		loadScore();
		updateScore();
	}

	public void onExit() {
		// Stops the slide-in actions if the layer is left while they are still running.
		stopAllActions();
		System.gc();
		super.onExit();
	}

	public void updateScore() {
		// The name is built from the stored count before this entry is added, so the first entry
		// for a mode is Player_0.
		UserName = String.format("Player_%d", G.nUserNum[G.nGameMode]);
		int nRow = 0;
		if (G.nUserNum[G.nGameMode] >= G.MAX_USER_NUM) { // 만약 5번째 순위에 갔을때
			// Decrementing before the shift makes nRow below equal 4, the last row, instead of
			// 5, which would be past the end.
			G.nUserNum[G.nGameMode]--;
			// When the table is full, row 0 is dropped and rows 1 to MAX_USER_NUM-1 each move up
			// one place. The table therefore keeps the latest results in arrival order, not ranked
			// by score.
			for (int i = 1; i < G.MAX_USER_NUM; i++) {
				G.UI_Score[G.nGameMode][i - 1].sName = String
						.format(G.UI_Score[G.nGameMode][i].sName);
				G.UI_Score[G.nGameMode][i - 1].nData[0] = G.UI_Score[G.nGameMode][i].nData[0];
				G.UI_Score[G.nGameMode][i - 1].nData[1] = G.UI_Score[G.nGameMode][i].nData[1];
				G.UI_Score[G.nGameMode][i - 1].nData[2] = G.UI_Score[G.nGameMode][i].nData[2];
				G.UI_Score[G.nGameMode][i - 1].nData[3] = G.UI_Score[G.nGameMode][i].nData[3];
				G.UI_Score[G.nGameMode][i - 1].nData[4] = G.UI_Score[G.nGameMode][i].nData[4];
			}
	
			nRow = G.nUserNum[G.nGameMode];
			G.UI_Score[G.nGameMode][nRow].sName = String.format(UserName); // 이름
			G.UI_Score[G.nGameMode][nRow].nData[0] = G.UserTemp[0]; // 점수
			G.UI_Score[G.nGameMode][nRow].nData[1] = G.UserTemp[1]; // 2점수
			G.UI_Score[G.nGameMode][nRow].nData[2] = G.UserTemp[2]; // 3점수
			G.UI_Score[G.nGameMode][nRow].nData[3] = G.UserTemp[3]; // 역전
			G.UI_Score[G.nGameMode][nRow].nData[4] = G.UserTemp[4]; // 경기시간
			// Undoes the decrement above, so the count for a full table goes back to MAX_USER_NUM.
			G.nUserNum[G.nGameMode]++;
		} else {
			// For example, with 2 rows stored the result goes into row 2 and the count becomes 3.
			nRow = G.nUserNum[G.nGameMode];
			G.UI_Score[G.nGameMode][nRow].sName = String.format(UserName); // 이름
			G.UI_Score[G.nGameMode][nRow].nData[0] = G.UserTemp[0]; // 점수
			G.UI_Score[G.nGameMode][nRow].nData[1] = G.UserTemp[1]; // 2점수
			G.UI_Score[G.nGameMode][nRow].nData[2] = G.UserTemp[2]; // 3점수
			G.UI_Score[G.nGameMode][nRow].nData[3] = G.UserTemp[3]; // 역전
			G.UI_Score[G.nGameMode][nRow].nData[4] = G.UserTemp[4]; // 경기시간
			G.nUserNum[G.nGameMode]++;
		}
	}
	public void viewScore() {
		Scene newScene = Scene.node();
		newScene.addChild(new ScoreScene(), 1);
		Director.sharedDirector().replaceScene(
				G.newScene(G.TRANSITION_DURATION_TIME, newScene, 1));
	}
	public void rePlay() {
		// The flag is set first, so it is already true when the PlayScene constructor runs.
		G.fPlayAgain = true;
		Scene newScene = Scene.node();
		newScene.addChild(new PlayScene(),1);
		Director.sharedDirector().replaceScene(
				G.newScene(G.TRANSITION_DURATION_TIME, newScene, 1));
	}
	
	public void mainMenuView() {
		// Both flags are set before MainMenu is built, so its constructor sees that the return
		// came from this screen.
		G.fGameOverToMenu = true;
		G.fProgMode = false;
		Scene newScene = Scene.node();
		newScene.addChild(new MainMenu(), 1);
		Director.sharedDirector().replaceScene(
				G.newScene(G.TRANSITION_DURATION_TIME, newScene, 1));
	}
	
	public void loadScore() {

		
		// The labels are children of MainSprite, so their positions are fractions of its size and
		// they slide in with it. The rows run from 0.83 down to 0.595 of its height.
		String str = String.format("%d", G.UserTemp[0]);
		Label m_Label = Label.node(str, 70f, 70f,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 17f);
		m_Label.setPosition(
				MainSprite.getWidth() * 0.8f,
				MainSprite.getHeight() * 0.83f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		MainSprite.addChild(m_Label);
		
		str = String.format("%d", G.UserTemp[1]);
		m_Label = Label.node(str, 70f, 70f,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 17f);
		m_Label.setPosition(
				MainSprite.getWidth() * 0.8f,
				MainSprite.getHeight() * 0.77f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		MainSprite.addChild(m_Label);
		
		str = String.format("%d", G.UserTemp[2]);
		m_Label = Label.node(str, 70f, 70f,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 17f);
		m_Label.setPosition(
				MainSprite.getWidth() * 0.8f,
				MainSprite.getHeight() * 0.71f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		MainSprite.addChild(m_Label);
		
		// The fourth value is stored in tenths: 57, for example, shows as 5.7. Its box is wider,
		// 100 instead of 70, to fit the decimal.
		str = String.format("%.1f", G.UserTemp[3]/10f);
		m_Label = Label.node(str, 100f, 70f,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 17f);
		m_Label.setPosition(
				MainSprite.getWidth() * 0.8f,
				MainSprite.getHeight() * 0.65f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		MainSprite.addChild(m_Label);
		
		str = String.format("%d", G.UserTemp[4]);
		m_Label = Label.node(str, 70f, 70f,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 17f);
		m_Label.setPosition(
				MainSprite.getWidth() * 0.8f,
				MainSprite.getHeight() * 0.595f);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		MainSprite.addChild(m_Label);
		
	}		
	private void loadSprite() {

		Background = Sprite.sprite("other/title-background.png");
		Background.setScaleX(G.SCALE_X);
		Background.setScaleY(G.SCALE_Y);
		Background.setPosition(G.WIDTH / 2, G.HEIGHT / 2);
		addChild(Background, 0);
		
		MainSprite = Sprite.sprite("other/gameover-view_.png");
		// The panel starts centered horizontally but half a screen below the bottom edge. The
		// action at the end of this method moves it to the screen center.
		MainSprite.setPosition(G.WIDTH / 2, -G.HEIGHT / 2);
		MainSprite.setScaleX(G.SCALE_X);
		MainSprite.setScaleY(G.SCALE_Y);
		addChild(MainSprite, 0);

		btn_Sub_Score = MenuItemImage.item("other/but-background-off.png",
				"other/but-background-on.png", this, "viewScore");
		btn_Sub_Score.setScaleX(G.SCALE_X);
		btn_Sub_Score.setScaleY(G.SCALE_Y);
		btn_Sub_Score.setPosition(G.WIDTH / 2, 0.40f * G.HEIGHT);
		String strTemp = String.format("Submit  Score");
		// The label box is five sixths of the button's size and is centered on the button, since a
		// child's coordinates are relative to its parent.
		Label m_Label = Label.node(strTemp, btn_Sub_Score.getWidth() * 5f / 6,
				btn_Sub_Score.getHeight() * 5f / 6,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
		m_Label.setPosition(btn_Sub_Score.getWidth() / 2,
				btn_Sub_Score.getHeight() / 2);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		btn_Sub_Score.addChild(m_Label);
		
		btn_PlayAgain = MenuItemImage.item("other/but-background-off.png",
				"other/but-background-on.png", this, "rePlay");
		btn_PlayAgain.setScaleX(G.SCALE_X);
		btn_PlayAgain.setScaleY(G.SCALE_Y);
		btn_PlayAgain.setPosition(G.WIDTH / 2, 0.30f * G.HEIGHT);
		strTemp = String.format("Play  Again");
		m_Label = Label.node(strTemp, btn_PlayAgain.getWidth() * 5f / 6,
				btn_PlayAgain.getHeight() * 5f / 6,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
		m_Label.setPosition(btn_PlayAgain.getWidth() / 2,
				btn_PlayAgain.getHeight() / 2);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		btn_PlayAgain.addChild(m_Label);
		
		btn_MenuBack = MenuItemImage.item("other/but-background-off.png",
				"other/but-background-on.png", this, "mainMenuView");
		btn_MenuBack.setScaleX(G.SCALE_X);
		btn_MenuBack.setScaleY(G.SCALE_Y);
		btn_MenuBack.setPosition(G.WIDTH / 2, 0.20f * G.HEIGHT);
		strTemp = String.format("Main  Menu");
		m_Label = Label.node(strTemp, btn_MenuBack.getWidth() * 5f / 6,
				btn_MenuBack.getHeight() * 5f / 6,
				Label.TextAlignment.LEFT, "Handel_Gothic_BT", 20f);
		m_Label.setPosition(btn_MenuBack.getWidth() / 2, 
				btn_MenuBack.getHeight() / 2);
		m_Label.setColor(new CCColor3B(255, 255, 255));
		btn_MenuBack.addChild(m_Label);

		cmMenu = Menu.menu(btn_Sub_Score, btn_PlayAgain,btn_MenuBack);
		addChild(cmMenu, 1);
		// The buttons sit at 0.40, 0.30 and 0.20 of the screen height inside the menu. Shifting
		// the menu down by a full screen height hides them until it moves back to 0,0.
		cmMenu.setPosition(0, -G.HEIGHT);
		cmMenu.runAction(Sequence.actions(DelayTime.action(1.0f),
				MoveTo.action(0.5f, 0, 0)));
		
		// The panel uses the same one-second delay and half-second move as the menu, so the panel
		// and the buttons arrive together.
		MainSprite.runAction(Sequence.actions(DelayTime.action(1.0f),
				MoveTo.action(0.5f, G.WIDTH / 2, G.HEIGHT / 2)));

	}
}

/*
 * Builds the heads-up layer for the second game: counters, a pause button, goal and side images,
 * and three pop-up items that start fully transparent. Its pause button opens the pause overlay
 * held by ScreenTimber.game2, and initShow resets this layer whenever a round is set up again.
 * quitGame and initGame hand control back to ScreenTimber.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Game2UI extends Group{
	
	private Image uigame2woodbg=Resources.showImage("uigame2wood",136,730);
	public Label uigame2woodcount=Resources.showLabelScore("0",16,300,747);
	public Image uigame2pause=Resources.showImage("uigame3pause",390,730);
	public Label uigame2speed=Resources.showLabelOver("0", 16, 220,677);

	private Image uigame2speedbg=Resources.showImage("uigame2speed",250,680);
	
	private Image uigame2left=Resources.showImage("uigame2left",40,20);
	public Image uigame2goal=Resources.showImage("uigame2start",200,20);
	private Image uigame2right=Resources.showImage("uigame2right",339,20);

	public Image imtimewood=Resources.showImage("g2timegoods",130,620);
	public Image imaddwood=Resources.showImage("g2addwood",160,620);
	public Label imaddwoodcount=Resources.showLabelCount("0", 8, 240, 615);

	public Game2UI() {		

		// Alpha 0 keeps these three items invisible until other code changes their colour.
		imtimewood.setColor(1, 1, 1, 0);
		imaddwood.setColor(1, 1, 1, 0);
		imaddwoodcount.setColor(1, 1, 1, 0);

		addActor(uigame2woodbg);
		addActor(uigame2speed);
		addActor(uigame2pause);
		addActor(uigame2woodcount);
		addActor(uigame2speedbg);

		addActor(uigame2left);
		addActor(uigame2goal);
		addActor(uigame2right);

		addActor(imtimewood);
		addActor(imaddwood);
		addActor(imaddwoodcount);

		setPosition(0,0);
		
		// The overlay is attached to this group before its initShow runs, so it is drawn above the
		// HUD; music is set to -1 and the game is paused last.
		uigame2pause.addListener(new ClickListener() {																					
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				addActor(ScreenTimber.game2.game2uipause);
				Setting.playMusic(-1);
				ScreenTimber.game2.game2uipause.initShow();
				ScreenTimber.game2.setGamePause(true);
			}
		});
		
		// These two side images take no touch events, so touches over them reach the actors below.
		uigame2left.setTouchable(Touchable.disabled);
		uigame2right.setTouchable(Touchable.disabled);
	}
	public void initShow() {
		Resources.setAtlasDrawable(uigame2goal, "uigame2start");

		// Clearing actions first stops a running fade from raising alpha again after it is set to
		// 0 below.
		imtimewood.clearActions();
		imaddwood.clearActions();
		imaddwoodcount.clearActions();
		imtimewood.setColor(1, 1, 1, 0);
		imaddwood.setColor(1, 1, 1, 0);
		imaddwoodcount.setColor(1, 1, 1, 0);
		
		uigame2woodcount.setText("0");
		uigame2speed.setText("0");
	}

	public void animHelp() {

	}
	public void quitGame() {
		ScreenTimber.setGame(0);
	}

	public void initGame() {
		ScreenTimber.game2.show();
	}

	public void startGame() {
	}
}

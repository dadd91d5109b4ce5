/*
 * Shows the score label, the pause button and a sliding hand hint over the number board, and gives
 * the overlays entry points to quit or restart game 3.
 */
package com.dalrano.timberstory;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Game3UI extends Group {

	// 游戏分数
	public Label uigame3score;
	private Image uigame3scorebg;
	private Image uigame3pause;
	public Image imhand;
	
	public void initShow(){
		uigame3score.setText("0");
		imhand.setVisible(true);
	}
	
	public Game3UI() {
		uigame3scorebg = Resources.showImage("uigame3scorebg",30,730);
		uigame3score = Resources.showLabelScore("0", 16, 325, 747);
		uigame3pause = Resources.showImage("uigame3pause",390, 730);
		imhand = Resources.showImage("uigamestarthand", 80, 300);
		
		// Slides right over 1 s, waits 0.2 s, then jumps back to x 80, because moveTo without a
		// duration is instant.
		imhand.addAction(forever(sequence(moveTo(280,300,1),delay(0.2f),moveTo(80,300))));
		// Untouchable, so swipes reach the board; Game3Game hides it on the first move.
		imhand.setTouchable(Touchable.disabled);
		
		addActor(uigame3scorebg);
		addActor(uigame3pause);
		addActor(uigame3score);
		addActor(imhand);
		
		setPosition(0, 0);
		
		uigame3pause.addListener(new ClickListener(){
			public void clicked(InputEvent event,float x,float y){
				Setting.playBtSound();	
				// The pause overlay becomes a child of this group and stays until one of its
				// buttons removes it.
				addActor(ScreenTimber.game3.game3uipause);
				Setting.playMusic(-1);
				ScreenTimber.game3.game3uipause.initShow();
			}
		});
	}
	
	public void quitGame(){
		ScreenTimber.setGame(0);
	}
	
	public void initGame(){
		ScreenTimber.game3.show();
	}
	
	public void startGame(){
		
	}
	
}

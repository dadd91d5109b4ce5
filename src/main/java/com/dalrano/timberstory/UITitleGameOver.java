/*
 * Game-over panel that counts the wood totals, the best score and this run's wood up from old
 * values to new ones. setTitleOld snapshots the current values from Setting and must run first.
 * setAnimation slides the panel in and, once it lands, reads the new values and arms the count-up.
 * Whatever changes in Setting between those two reads is what gets animated.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UITitleGameOver extends Group {
	private Image uiblackbg=Resources.showImage("a0nothingblack", 0, 0, 480, 800);
	private Image uiallmoneytitle;
	private Image uigameover;
	private Label woodcut;
	private Label woodcar;
	private Image uigameovernewrecord;
	private Label uigameoverbest;
	private Label uigameoverwood;
	int oldgame1allwood,oldgame2allwood,oldbestwood,oldthiswood,
		newgame1allwood,newgame2allwood,newbestwood,newthiswood;
	/**
	 * isAnimationSlag gates the count-up in draw; setTitleOld clears it, and the end of the slide
	 * sets it.
	 */
	boolean newRecord,isAnimationSlag;
	public UITitleGameOver() {
		addActor(uiblackbg);
		uiallmoneytitle = Resources.showImage("uimenugametitle",50, 725);
		uigameover=Resources.showImage("uigameover", 10, 77);
		woodcut = Resources.showLabelScore("0",16,183,741);
		woodcar = Resources.showLabelScore("0",16,365,741);
		woodcut.setTouchable(Touchable.disabled);
		woodcar.setTouchable(Touchable.disabled);
		uigameovernewrecord = Resources.showImage("uigameovernew", 360, 460);
		uigameoverbest = Resources.showLabelOver("0", 16, 370, 430);
		uigameoverwood = Resources.showLabelOver("0", 16, 370, 362);
		addActor(uiallmoneytitle);
		addActor(uigameover);
		addActor(woodcut);
		addActor(woodcar);
		addActor(uigameoverbest);
		addActor(uigameoverwood);
		addActor(uigameovernewrecord);
		uiallmoneytitle.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.setGame(9);	
			}
		});
	}
	public void setTitleOld(int key) {
		isAnimationSlag=false;
		uigameovernewrecord.setVisible(false);
		oldgame1allwood=Setting.getGame1allwood();
		oldgame2allwood=Setting.getGame2allwood();
		oldbestwood=Setting.getGamebest(key);
		// This run's wood always counts up from zero.
		oldthiswood=0;
		woodcut.setText(""+oldgame1allwood);
		woodcar.setText(""+oldgame2allwood);
		uigameoverbest.setText(""+oldbestwood);
		uigameoverwood.setText(""+oldthiswood);
	}
	public void setAnimation(final int key,final int wood,final boolean isnewrecord) {
		setPosition(0, 900);
		uiblackbg.setColor(1, 1, 1, 0);
		addAction(
				Actions.sequence(
						Actions.moveTo(0, 0, 0.5f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
							    // The values are read only now, so Setting must hold the results
							    // by the time the 0.5 s slide ends.
							    isAnimationSlag =true;
							    newgame1allwood=Setting.getGame1allwood();
							    newgame2allwood=Setting.getGame2allwood();
							    newbestwood=Setting.getGamebest(key);
							    newthiswood=wood;
							    newRecord=isnewrecord;
								uiblackbg.addAction(Actions.fadeIn(0.2f));
							}
						})
					)
				);
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(isAnimationSlag) {
			// Each frame adds a tenth of the remaining gap plus 1, using integer division, so
			// counting from 0 towards 100 gives 11, 20, 29, 37 and so on. The +1 keeps the counter
			// moving when the gap drops under 10, so it always reaches the target. The speed
			// depends on the frame rate.
			oldgame1allwood+=(newgame1allwood-oldgame1allwood)/10+1;
			oldgame2allwood+=(newgame2allwood-oldgame2allwood)/10+1;
			oldbestwood+=(newbestwood-oldbestwood)/10+1;
			oldthiswood+=(newthiswood-oldthiswood)/10+1;
			// The counter can pass its target, so once it does, the label shows the exact new
			// value.
			if(oldgame1allwood<newgame1allwood) {
				woodcut.setText(""+oldgame1allwood);
			}else {
				woodcut.setText(""+newgame1allwood);
			}
			if(oldgame2allwood<newgame2allwood) {
				woodcar.setText(""+oldgame2allwood);
			}else {
				woodcar.setText(""+newgame2allwood);
			}
			if(oldbestwood<newbestwood) {
				uigameoverbest.setText(""+oldbestwood);
			}else {
				uigameoverbest.setText(""+newbestwood);
				// The new-record badge appears only once the best counter has reached its target.
				uigameovernewrecord.setVisible(newRecord);
			}
			if(oldthiswood<newthiswood) {
				uigameoverwood.setText(""+oldthiswood);
			}else {
				uigameoverwood.setText(""+newthiswood);
			}
		}
		super.draw(batch, parentAlpha);
	}
}

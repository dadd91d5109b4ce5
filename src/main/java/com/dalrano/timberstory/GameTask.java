/*
 * Builds a full-screen group with a background image, a back button, eight icons placed from the
 * iconx/icony tables, and a GameTaskBar progress bar. initShow reads Setting.getGame3Level to hide
 * icons, makes the last visible icon pulse, restarts the bar from zero and closes the feature
 * view. remove reopens the feature view before detaching the group, and a click on the back image
 * calls remove.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class GameTask extends Group  {

	/**
	 * Screen x for each of the eight icons; entry i pairs with icony[i].
	 */
	private int[] iconx={147,20,201,365,0,251,68,278};
	private int[] icony={384,302,294,277,214,158,90,14};
	private Image gameoverbg;  
	private Image gameoverback;  
	private Image[] gameovericon;
	private GameTaskBar  gametaskbar;
	
	public GameTask() {
		 gameoverbg=Resources.showImage("gameoverbg");
		 gameoverback=Resources.showImage("gameoverback",10,730);
		 this.addActor(gameoverbg);
		 this.addActor(gameoverback);
		 
		 gameovericon=new Image[8];
		 
		 // Relies on iconx and icony holding at least eight entries, one position per icon.
		 for (int i = 0; i < 8; i++) {
			 gameovericon[i]=Resources.showImage("gameover"+i,iconx[i],icony[i]);
			 // Icons do not take touches, so a touch on an icon is never handled by the icon
			 // itself.
			 gameovericon[i].setTouchable(Touchable.disabled);
			 addActor(gameovericon[i]);
		 }
		 
		 gameoverback.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
			GameTask.this.remove();
		}		
		});
		 
		 gametaskbar=new GameTaskBar();
		 gametaskbar.setPosition(-60, -230);
		 this.addActor(gametaskbar);
	}
	
	
	public void initShow() {
		for (int i = 0; i < 8; i++) {
			// Icon i stays visible only while i < 8 - level; at level 3, icons 0 to 4 show and 5
			// to 7 hide.
			gameovericon[i].setVisible(i<8-Setting.getGame3Level());
			// Clearing here drops a pulse left by an earlier call, so only the icon chosen below
			// animates.
			gameovericon[i].clearActions();
		}
		// Keeps the index 7 - level inside 0..7; that index is the last visible icon, e.g. 4 at
		// level 3, which fades to 0.8 alpha and back forever.
		if (Setting.getGame3Level()>=0&&Setting.getGame3Level()<=7) {
			gameovericon[7-Setting.getGame3Level()].addAction(Actions.forever(Actions.sequence(Actions.alpha(0.8f,2.0f),Actions.alpha(1.0f,2.0f),Actions.delay(1.0f))));
		}
		
		// The bar restarts its fill animation from a count of zero.
		gametaskbar.initShow(0);
		Doodle.closeFeatrueView();
	}

	@Override
	public boolean remove() {
		Doodle.showFeatrueView();
		return super.remove();
		
	}
}

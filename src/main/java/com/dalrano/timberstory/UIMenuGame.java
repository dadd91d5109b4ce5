/*
 * Game-selection panel under the shared title bar: three entries start games 1 to 3, and games 2
 * and 3 stay locked until the previous game's total wood reaches a threshold. A highlight frame
 * made of four edge images moves onto whichever entry is pressed and is parked far below the
 * screen otherwise. initShow refreshes the wood counts and lock images through setTitle, then
 * decides whether the limited-offer badge shows, pulses or is removed. A locked entry opens the
 * shared no-wood dialog inside this panel instead of starting a game.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UIMenuGame extends UITitle {
	private Image uimenugamebg=Resources.showImage("uigameover", 10, 70);
	private Image uimenugamebar1=Resources.showImage("uimenugamebar", 44, 470);
	private Image uimenugamebar2=Resources.showImage("uimenugamebar", 44, 280);

	/**
	 * These starting positions match the frame for entry 3; the constructor moves them off-screen
	 * straight away.
	 */
	private Image uimenugamebarleft=Resources.showImage("uimenugamebarleft", 33, 129);
	private Image uimenugamebarright=Resources.showImage("uimenugamebarright", 427, 129);
	private Image uimenugamebarup=Resources.showImage("uimenugamebarup", 33, 291);
	private Image uimenugamebardown=Resources.showImage("uimenugamebardown", 33, 109);
	private Image uimenugame1,uimenugame2,uimenugame3;
	public Image imlimited;
	public void initShow() {
		this.setTitle();
		ScreenTimber.uimenu.showDailyBonus(false);
		// Bought: the badge stays attached but is set to scale zero, so it draws at zero size.
		if(Setting.islimited) {
			imlimited.setScale(0);
			addActor(imlimited);
			//已经购买
		}else if(Setting.limitedtime>0&&Setting.getButtonNumber(1,1)<2) {
			//有限时购买
			addActor(imlimited);
			// Clearing first stops a second forever pulse from stacking on the first each time
			// initShow runs again.
			imlimited.clearActions();
			imlimited.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.8f)
					,Actions.scaleTo(1f, 1f, 0.8f))));
		}else {
			//完全不购买
			imlimited.remove();
		}
	}
	public void setMenuImage() {
		// These are the same thresholds the click handlers below check; the images ending in x
		// mark an entry as locked.
		if(Setting.getGame1allwood()>=Setting.GAME2WOOD) {
			Resources.setAtlasDrawable(uimenugame2, "uimenugame2");
		}else {
			Resources.setAtlasDrawable(uimenugame2, "uimenugame2x");
		}
		if(Setting.getGame2allwood()>=Setting.GAME3WOOD) {
			Resources.setAtlasDrawable(uimenugame3, "uimenugame3");
		}else {
			Resources.setAtlasDrawable(uimenugame3, "uimenugame3x");
		}
	}
	public void setUIMenuGameBar(int key) {
		// Key 0, or any out-of-range key, becomes 10, which sends the frame far below the screen:
		// 711-10*194 gives -1229. Entries are 194 units apart, so key 1 puts the side bars at y
		// 517, key 2 at 323 and key 3 at 129.
		if(key<1||key>3) key=10;
		uimenugamebarleft.setPosition(33,711-key*194);
		uimenugamebarright.setPosition(427,711-key*194);
		uimenugamebarup.setPosition(33,873-key*194);
		uimenugamebardown.setPosition(33,691-key*194);
	}
	public UIMenuGame() {
		super("UIMenuGame",true);
		// This runs after the field initialisers, so the frame starts hidden.
		setUIMenuGameBar(0);
		uimenugame1=Resources.showImage("uimenugame1", 44, 508);
		uimenugame2=Resources.showImage("uimenugame2", 44, 314);
		uimenugame3=Resources.showImage("uimenugame3", 44, 120);
		imlimited=Resources.showImage("uimenulimit",10,660);
		
		addActor(uimenugamebg);
		addActor(uimenugamebar1);
		addActor(uimenugamebar2);
		
		addActor(uimenugamebarleft);
		addActor(uimenugamebarright);
		addActor(uimenugamebarup);
		addActor(uimenugamebardown);
		addActor(uimenugame1);
		addActor(uimenugame2);
		addActor(uimenugame3);
		setPosition(0, 0);
		imlimited.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				ScreenTimber.uimenu.showlimitedpurchaseclick();
			}
		});
		// Pressing an entry moves the frame onto it, and releasing hides the frame again.
		uimenugame1.addListener(new ListenerAnimation() {
			@Override
			public void upanim() {
				setUIMenuGameBar(0);
			}			
			@Override
			public void downanim() {
				setUIMenuGameBar(1);
			}
			@Override
			public void click(float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.setGame(1);
			}
			@Override
			public boolean hit(float x, float y) {
				// The bounds are strict and in the image's local coordinates, so a touch exactly
				// on an edge does not count.
				return x>0&&x<uimenugame1.getWidth()&&y>0&&y<uimenugame1.getHeight();
			}
		});
		uimenugame2.addListener(new ListenerAnimation() {
			@Override
			public void upanim() {
				setUIMenuGameBar(0);
			}			
			@Override
			public void downanim() {
				setUIMenuGameBar(2);
			}
			@Override
			public void click(float x, float y) {
				Setting.playBtSound();
				if(Setting.getGame1allwood()>=Setting.GAME2WOOD) {
					remove();
					ScreenTimber.setGame(2);
				}else {
					// Game 2 is locked: the no-wood dialog is shown as a child of this panel and
					// is told which game's wood is short.
					addActor(ScreenTimber.dailognowood);
					ScreenTimber.dailognowood.initshow(1);
				}
				
			}
			@Override
			public boolean hit(float x, float y) {
				return x>0&&x<uimenugame2.getWidth()&&y>0&&y<uimenugame2.getHeight();
			}
		});
		uimenugame3.addListener(new ListenerAnimation() {
			@Override
			public void upanim() {
				setUIMenuGameBar(0);
			}			
			@Override
			public void downanim() {
				setUIMenuGameBar(3);
			}
			@Override
			public void click(float x, float y) {
				Setting.playBtSound();
				if(Setting.getGame2allwood()>=Setting.GAME3WOOD) {
					remove();
					ScreenTimber.setGame(3);
				}else {
					addActor(ScreenTimber.dailognowood);
					ScreenTimber.dailognowood.initshow(2);
				}
			}
			@Override
			public boolean hit(float x, float y) {
				return x>0&&x<uimenugame3.getWidth()&&y>0&&y<uimenugame3.getHeight();
			}
		});
	}
	
}

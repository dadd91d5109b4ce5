/*
 * Shared header for menu panels: a full-screen black backdrop, a title image and two counters for
 * the total wood of game 1 and game 2. In game panels (isgame), these shift 40 units left to make
 * room for a close button. Tapping the title goes to game 9, while the close button only detaches
 * the panel.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class UITitle extends Group {
	private Image uimenugametitle;
	private Label woodcut;
	private Label woodcar;
	private Image uiblackbg;
	private String myclassname;
	public UITitle(String key,boolean isgame) {
		this.myclassname=key;
		
		uiblackbg=Resources.showImage("a0nothingblack", 0, 0, 480, 800);
		addActor(uiblackbg);
		
		uimenugametitle = Resources.showImage("uimenugametitle",isgame?10:50, 725);
		woodcut = Resources.showLabelScore("0",16,isgame?143:183,741);
		woodcar = Resources.showLabelScore("0",16,isgame?325:365,741);
		// The labels sit above the title image, so disabling their touch lets taps reach the
		// title's listener.
		woodcut.setTouchable(Touchable.disabled);
		woodcar.setTouchable(Touchable.disabled);

		
		addActor(uimenugametitle);
		addActor(woodcut);
		addActor(woodcar);

		uimenugametitle.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.setGame(9);	
			}
		});
		if(isgame) {
			//close button
			Image uimenugamex = Resources.showImage("uimenugamex", 390, 722);
			addActor(uimenugamex);
			uimenugamex.addListener(new ListenerAnimationZoom(uimenugamex) {
				@Override
				public void click(float x, float y) {
					Setting.playBtSound();
					remove();
				}
			});
		}
	}
	/**
	 * Refreshes the counters on all three shared dialogs, whichever instance calls it. It needs
	 * ScreenTimber.uimenu and its children to be built already.
	 */
	public void setTitle() {
		ScreenTimber.uimenu.uimenudialog.setSelfTitle();
		ScreenTimber.uimenu.shop.setSelfTitle();
		ScreenTimber.uimenu.dailybonus.setSelfTitle();
		ScreenTimber.uimenu.uimenudialog.setMenuImage();
	}
	public void setSelfTitle() {
		woodcut.setText(""+Setting.getGame1allwood());
		woodcar.setText(""+Setting.getGame2allwood());
	}
	@Override
	public boolean remove() {
		// The key given to the constructor decides this; closing a DailyBonus panel prompts the
		// limited offer.
		if(myclassname.endsWith("DailyBonus")) {
			if(ScreenTimber.uimenu!=null) {
				ScreenTimber.uimenu.showlimitedpurchaseauto();
			}
		}
		return super.remove();
	}
	public void setAnimation() {
		// The panel starts 900 units up, above the 800-high backdrop, with the backdrop
		// transparent; the backdrop fades in only after the 0.5 s slide ends.
		setPosition(0, 900);
		uiblackbg.setColor(1, 1, 1, 0);
		addAction(
				Actions.sequence(
						Actions.moveTo(0, 0, 0.5f),
						Actions.run(new Runnable() {
									@Override
									public void run() {
										uiblackbg.addAction(Actions.fadeIn(0.2f));
									}
								})
							)
				);
	}

}

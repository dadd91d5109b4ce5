/*
 * Shows a full-screen limited-offer popup with a countdown label, a buy button and a close button.
 * initShowAnimation grows the panel into place and fades in a black backdrop. minanimation shrinks
 * it away while leaving it attached, and it sets the menu dialog's imlimited icon pulsing. When
 * time remains at construction, a background thread ticks Setting.limitedtime down once a second,
 * posts label updates to the render thread, and removes the popup and the icon when the time runs
 * out.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class UILimitedPurchase extends Group {
	private Image uilimitedpurchaseblack;
	private Image uilimitedpurchasebg;
	private Image uilimitedpurchasebt;
	private Image uilimitedpurchasex;
	private Label timeback;

	/**
	 * Grows to full size at (0, 0) over 0.3 s, scaling about the centre origin set in the
	 * constructor. Only then does the backdrop appear, fading in from alpha 0 over 0.5 s.
	 */
	public void initShowAnimation() {
		addAction(Actions.sequence(Actions.parallel(
				Actions.scaleTo(1.0f, 1.0f, 0.3f), Actions.moveTo(0, 0, 0.3f)),
				Actions.run(new Runnable() {
					public void run() {
						uilimitedpurchaseblack.setVisible(true);
						uilimitedpurchaseblack.setColor(1, 1, 1, 0);
						uilimitedpurchaseblack.addAction(Actions.fadeIn(0.5f));
					}
				})));
	}

	/**
	 * Only clears islimited and saves it, so the automatic popup is shown once; it plays no
	 * animation and appears at its current scale and position.
	 */
	public void initShowAuto() {
		if (Setting.islimited) {
			Setting.islimited = false;
			Setting.writepreference();
		} 
	}

	/**
	 * The group stays attached at scale 0 after shrinking toward (-200, 300), which is why
	 * UIMenu.keyback checks getScaleX() before minimising it again. clearActions stops the icon's
	 * pulses from stacking; each pulse cycle takes 1.6 s.
	 */
	public void minanimation() {
		addAction(Actions.sequence(Actions.run(new Runnable() {
			public void run() {
				uilimitedpurchaseblack.setVisible(false);
			}
		}), Actions.parallel(Actions.scaleTo(0f, 0f, 0.3f),
				Actions.moveTo(-200, 300, 0.3f)), Actions.run(new Runnable() {
			@Override
			public void run() {
				ScreenTimber.uimenu.uimenudialog.imlimited.clearActions();
				ScreenTimber.uimenu.uimenudialog.imlimited
						.addAction(Actions.forever(Actions.sequence(
								Actions.scaleTo(1.2f, 1.2f, 0.8f),
								Actions.scaleTo(1f, 1f, 0.8f))));

			}
		})));
	}

	public UILimitedPurchase() {
		setSize(480, 800);
		setOrigin(240, 400);
		// The backdrop covers the whole 480 x 800 area.
		uilimitedpurchaseblack = Resources.showImage("a0nothingblack", 0 , 0, 480, 800);
		uilimitedpurchasebg = Resources.showImage("adlimitedbg", 79, 197);
		uilimitedpurchasebt = Resources.showImage("adlimitedbt", 133, 245);
		uilimitedpurchasex = Resources.showImage("uimenugamex", 370, 570, 62, 54);
		timeback = Resources.showLabelOver("00:00:00", 8, 165, 362);
		addActor(uilimitedpurchaseblack);
		addActor(uilimitedpurchasebg);
		addActor(uilimitedpurchasebt);
		addActor(uilimitedpurchasex);
		addActor(timeback);
		// Both branches remove the popup outright instead of minimising it and open the role tab
		// of the shop via setGame(9). subGameWood2 runs only when the game 1 wood covers half the
		// price of role button 1; otherwise the icon's pulse is restarted.
		uilimitedpurchasebt.addListener(new ListenerAnimationZoom(
				uilimitedpurchasebt) {
			public void click(float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.uimenu.uimenudialog.remove();
				if (Setting.getGame1allwood() >= Setting.getButtonMoney(1, 1)/2) {
					Setting.subGameWood2();
					ScreenTimber.setGame(9);
					ScreenTimber.uimenu.shop.settitle(2);
				} else {
					ScreenTimber.setGame(9);
					ScreenTimber.uimenu.shop.settitle(2);
					ScreenTimber.uimenu.uimenudialog.imlimited.clearActions();
					ScreenTimber.uimenu.uimenudialog.imlimited
							.addAction(Actions.forever(Actions.sequence(
									Actions.scaleTo(1.2f, 1.2f, 0.8f),
									Actions.scaleTo(1f, 1f, 0.8f))));
				}
			}
		});
		uilimitedpurchasex.addListener(new ListenerAnimationZoom(
				uilimitedpurchasex) {
			public void click(float x, float y) {
				Setting.playBtSound();
				minanimation();
			}
		});
		// The countdown thread starts only when time remains when this panel is built.
		if (Setting.limitedtime > 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean slag = true;
					// Each pass posts the current time, sleeps one second, then decrements. With
					// limitedtime 2, the labels show the values for 2, 1 and 0; after the third
					// sleep the value drops to -1, is clamped to 0, and cleanup is posted. Any
					// exception ends the loop without that cleanup.
					while (slag) {
						try {
							// Actors are changed only on the render thread, so the labels and the
							// panels are updated in posted runnables.
							if (Setting.limitedtime >= 0) {
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										timeback.setText(Setting.getLimitedTime());
										// The shop element's shared limit label shows the same
										// countdown.
										ShopElement.shoplimit3.setText(Setting.getLimitedTime());
									}
								});
							}
							Thread.sleep(1000);
							Setting.limitedtime -= 1;
							if (Setting.limitedtime < 0) {
								Setting.limitedtime = 0;
								slag = false;
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										// The role tab is rebuilt only if it is open, so its
										// button states are recomputed now that the time has run
										// out.
										if(ScreenTimber.uimenu.shop.tableRoler.hasParent()){
											ScreenTimber.uimenu.shop.settitle(2);
										}
										if(ScreenTimber.uimenu.uimenudialog.imlimited.hasParent()){
											ScreenTimber.uimenu.uimenudialog.imlimited.remove();
										}
										// Removes this popup, not the posted runnable.
										remove();
									}
								});
							}
						} catch (Exception e) {
							slag = false;
						}
					}
				}
			}).start();
		}
	}

}

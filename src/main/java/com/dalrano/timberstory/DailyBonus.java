/*
 * Daily-reward dialog built on UITitle: a background, eleven bars and five day tiles, each paired
 * with a completion mark. initShow reads Setting.getDailyBonus() and either removes the dialog
 * (value 0) or marks earlier days complete and leaves only the current day's tile clickable. A
 * click runs handleclick, which pays wood for the day Setting reports, not the clicked tile's
 * index, then records the claim through Setting.setDailyBonus().
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class DailyBonus extends UITitle {
	private Image uibonusbg;
	private Image[] uiday;
	private Image[] uicomplete;


	public DailyBonus() {
		super("DailyBonus",true);
		uibonusbg = Resources.showImage("uigameover", 10, 70);
		addActor(uibonusbg);

		for (int i = 0; i < 11; i++) {
			addActor(Resources.showImage("uimenugamebar", 40, 120+52*i));
		}
		addActor(Resources.showImage("day0", 40, 510));

		uiday = new Image[5];
		uicomplete = new Image[5];
		for (int i = 0; i < 5; i++) {
			// Tiles alternate columns and step down in rows: i=0 gives (250,500), i=1 (55,310),
			// i=2 (250,310), i=3 (55,120), i=4 (250,120).
			uiday[i] = Resources.showImage("day" + (i + 1), (i + 1) % 2 * 195 + 55, 500 - (i + 1) / 2 * 190);
			uicomplete[i] = Resources.showImage("daycomplete", uiday[i].getX() + 130, uiday[i].getY() + 5);
			addActor(uiday[i]);
			addActor(uicomplete[i]);
			uiday[i].addListener(new ListenerAnimationZoom(uiday[i]) {
				@Override
				public void click(float x, float y) {
					Setting.playBtSound();
					handleclick();
				}
			});
		}
	}

	private void handleclick(){


		int gettodayplay = Setting.getDailyBonus();
		// Zero means nothing to claim, so this returns before any reward or title refresh.
		if(gettodayplay == 0)return;

		if(gettodayplay == 1){
			Setting.addGame1Wood(50);
		}else 	if(gettodayplay == 2){
			Setting.addGame1Wood(100);
		}else 	if(gettodayplay == 3){
			Setting.addGame2Wood(50);
		}else 	if(gettodayplay == 4){
			Setting.addGame2Wood(75);
		}else 	if(gettodayplay == 5){
			Setting.addGame2Wood(100);
		}

		if(gettodayplay >= 1 && gettodayplay <= 5){
			uicomplete[gettodayplay-1].setVisible(true);
			Setting.setDailyBonus();
		}
		setTitle();
	}

	public void initShow(){
		ScreenTimber.uimenu.uimenudialog.setTitle();

		int dailybonus=Setting.getDailyBonus();
		if(dailybonus == 0){
			this.remove();
		}else{
			setTitle();
			int i;
			for (i = 0; i < 5; i++) {
				// With dailybonus 3, days 1 and 2 show complete and locked, day 3 is clickable,
				// and days 4 and 5 use the "s" variant and stay locked.
				if (i < dailybonus - 1) {
					Resources.setAtlasDrawable(uiday[i], "day"+ (i + 1));
					uicomplete[i].setVisible(true);
					uiday[i].setTouchable(Touchable.disabled);
				} else if (i == dailybonus - 1) {
					Resources.setAtlasDrawable(uiday[i], "day"+ (i + 1));
					uicomplete[i].setVisible(false);
					uiday[i].setTouchable(Touchable.enabled);
				} else {

					Resources.setAtlasDrawable(uiday[i], "day"+ (i + 1)+"s");
					uicomplete[i].setVisible(false);
					uiday[i].setTouchable(Touchable.disabled);
				}
			}
		}

	}


}

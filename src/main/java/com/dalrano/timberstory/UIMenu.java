/*
 * Builds the main menu: play, shop, more-games, town, sound, music and rate buttons, plus the
 * child panels they open. The shop, game dialog, exit dialog, daily bonus and limited-offer popup
 * are created once in the constructor and are only attached as children when opened, usually
 * followed by their initShow. keyback closes the topmost attached panel in a fixed priority order,
 * and it opens the exit dialog when nothing is open.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UIMenu extends Group {
	private Image uimenuplay = Resources.showImage("uimenuplay", 99, 413);
	public Image uimenushop = Resources.showImage("uimenushop", 99, 303);
	private Image uimenumoregame = Resources.showImage("uimenumoregame", 99, 200);
	private Image uimenutown = Resources.showImage("uimenutown", 200, 730);
	/**
	 * The sound and music icons start from the saved setting; the "x" suffix picks the off image.
	 */
	private Image uimenusound = Resources.showImage("uimenusound"+(Setting.isSound()?"":"x"), 270, 730);
	private Image uimenumusic = Resources.showImage("uimenumusic"+(Setting.isMusic()?"":"x"), 340, 730);
	private Image uimenurate = Resources.showImage("uimenurate", 410, 730);

	public UIMenuGame uimenudialog;
	public ShopUI shop;
	public GameExit gameexit;
	public DailyBonus dailybonus;
	private UILimitedPurchase uilimitedpurchase;
	
	public void show(Stage stage) {
		stage.addActor(this);
		Resources.setAtlasDrawable(Resources.imBackground, "uimenubg");
		Doodle.showFeatrueView();
	}
	/**
	 * 每日礼物的显示
	 * @param isGameOverBack  是不是游戏结束后的按确认键的显示
	 */
	public void showDailyBonus(boolean isGameOverBack) {
		// After the first game over has been recorded, the bonus appears only on normal menu
		// entries. Before that, it appears only when returning from a game over, and the flag is
		// then set and saved.
		if (Setting.isFristGameOver) { //不是游戏第一次运行显示
			if (!isGameOverBack) {
				addActor(dailybonus);
				dailybonus.initShow();
			}
		} else {  //是游戏第一次运行显示
			if(isGameOverBack){
				addActor(dailybonus);
				dailybonus.initShow();
				Setting.isFristGameOver = true;
				Setting.writepreference();
			}
		}
	}
	public void showlimitedpurchaseauto(){
		// A role button 1 state above 1 removes the offer icon and suppresses the popup; otherwise
		// the popup is shown only while islimited is still set, and initShowAuto clears it.
		if(Setting.getButtonNumber(1, 1)>1){
			ScreenTimber.uimenu.uimenudialog.imlimited.remove();
		}else if(Setting.islimited){
			addActor(uilimitedpurchase);
			uilimitedpurchase.initShowAuto();
		}
	}
	public void showlimitedpurchaseclick(){
		addActor(uilimitedpurchase);
		uilimitedpurchase.initShowAnimation();
		// The icon stops pulsing and is hidden at scale 0 while the popup is open; minanimation
		// restarts the pulse.
		ScreenTimber.uimenu.uimenudialog.imlimited.clearActions();
		ScreenTimber.uimenu.uimenudialog.imlimited.setScale(0);
	}
	/** 主界面显示 */
	public void show() {
		// The cast throws ClassCastException unless the current screen is a ScreenTimber.
		show(((ScreenTimber) ((Game) Gdx.app.getApplicationListener()).currentScreen).stage);
	}

	/** 显示游戏模式菜单 */
	public void showgamemenu() {
			addActor(uimenudialog);
			uimenudialog.initShow();
	}
	/** 显示游戏商店 */
	public void showshop() {
			addActor(shop);
			shop.initShow();
	}
	/** 主菜单页面ui */
	public UIMenu(Stage stage) {
		addActor(uimenuplay);
		addActor(uimenushop);
		addActor(uimenumoregame);
		addActor(uimenusound);
		addActor(uimenumusic);
		addActor(uimenurate);
		addActor(uimenutown);
		uimenudialog = new UIMenuGame();
		shop = new ShopUI();
		gameexit = new GameExit();
		dailybonus = new DailyBonus();
		uilimitedpurchase = new UILimitedPurchase();
		uimenuplay.addListener(new ListenerAnimationZoom(uimenuplay) {
			public void click(float x, float y) {
				Setting.playBtSound();
				addActor(uimenudialog);
				uimenudialog.initShow();
			}
		});
		uimenushop.addListener(new ListenerAnimationZoom(uimenushop) {
			public void click(float x, float y) {
				Setting.playBtSound();
				addActor(shop);
				shop.initShow();
			}
		});
		uimenumoregame.addListener(new ListenerAnimationZoom(uimenumoregame) {
			public void click(float x, float y) {
				Setting.playBtSound();
				Doodle.showMoreGames();
			}
		});
		uimenutown.addListener(new ListenerAnimationZoom(uimenutown) {
			public void click(float x, float y) {
				Setting.playBtSound();
				addActor(ScreenTimber.gametask);
				ScreenTimber.gametask.initShow();
			}
		});
		uimenusound.addListener(new ListenerAnimationZoom(uimenusound) {
			public void click(float x, float y) {
				// Sound is toggled before the click sound plays, so the click follows the new
				// setting; the music button plays the click before toggling.
				Setting.setSound();
				Setting.playBtSound();
				setSoundImage(uimenusound);
			}
		});
		uimenumusic.addListener(new ListenerAnimationZoom(uimenumusic) {
			public void click(float x, float y) {
				Setting.playBtSound();
				Setting.setMusic();
				setMusicImage(uimenumusic);
			}
		});
		uimenurate.addListener(new ListenerAnimationZoom(uimenurate) {
			public void click(float x, float y) {
				Setting.playBtSound();
				Doodle.showRate();
			}
		});
	}
	/**
	 * Swaps the icon to match the setting after a toggle.
	 */
	private void setSoundImage(Image uimenusound){
		if(Setting.isSound()){
			Resources.setAtlasDrawable(uimenusound, "uimenusound");
		}else{
			Resources.setAtlasDrawable(uimenusound, "uimenusoundx");
		}
	}
	private void setMusicImage(Image uimenumusic){
		if(Setting.isMusic()){
			Resources.setAtlasDrawable(uimenumusic, "uimenumusic");
		}else{
			Resources.setAtlasDrawable(uimenumusic, "uimenumusicx");
		}
	}
	/** 回退按键事件 */
	public void keyback() {
		// The popup counts as open only while its scale is above 0, because a minimised popup
		// stays attached at scale 0. The last test always holds when reached, so back with nothing
		// open shows the exit dialog.
		if (shop.hasParent()) {
			shop.remove();
		} else if (dailybonus.hasParent()) {
			dailybonus.remove();
		}  else if (uilimitedpurchase.hasParent() && uilimitedpurchase.getScaleX()>0) {
			uilimitedpurchase.minanimation();
		} else if (uimenudialog.hasParent()) {
			uimenudialog.remove();
		} else if (gameexit.hasParent()) {
			gameexit.remove();
			Doodle.closeFullADBackKey();
		} else if (!gameexit.hasParent()) {
			addActor(gameexit);
			gameexit.initShow();
		}
	}


}

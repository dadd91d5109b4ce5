/*
 * Game-over screen for game 3. initShow saves the final score through Setting, which reports
 * whether it is a new record, and passes that result to the title animation. Its three buttons
 * quit, restart, or open the task overlay.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game3UIOver extends UITitleGameOver {
	
	private GameTaskBar gametaskbar;
	private Image uigameoverquit;
	private Image uigameoverrestart;
	private Image uigameovernext;
	
	public void initShow(){
		gametaskbar.initShow(-20);
		// 设置标题
		setTitleOld(3);
		// 设置最高纪录
		boolean isNewRecord = Setting.setGame3Data(ScreenTimber.game3.game3game.score);
		setAnimation(3, ScreenTimber.game3.game3game.score, isNewRecord);
		
		Doodle.showFeatrueView();
		// Counts finished games, so the full-screen ad shows on every third one (counts 3, 6, 9).
		Setting.gamecount++;
		
		if (Setting.gamecount % 3 == 0) {
			Doodle.showFullAD();
		}
	}
	
	@Override
	public boolean remove() {
		// Closes the feature view that initShow opened, whichever button removes the screen.
		Doodle.closeFeatrueView();
		return super.remove();
	}

	public Game3UIOver(){
		uigameoverquit = Resources.showImage("uigameoverquit",62,142);
		uigameoverrestart = Resources.showImage("uigameoverrestart",182,142);
		uigameovernext = Resources.showImage("uigameovera",302,142);
		gametaskbar = new GameTaskBar();
		
		addActor(Resources.showImage("gameoverbest",70,430));
		addActor(Resources.showImage("gameoverw3",70,362));
		
		addActor(uigameovernext);
		addActor(uigameoverquit);
		addActor(uigameoverrestart);

		addActor(gametaskbar);
		
		uigameoverquit.addListener(new ListenerAnimationZoom(uigameoverquit){
			public void click(float x, float y){
				Setting.playBtSound();
				remove();
				ScreenTimber.game3.game3ui.quitGame();
			}
		});
		uigameoverrestart.addListener(new ListenerAnimationZoom(uigameoverrestart){
			public void click(float x, float y){
				Setting.playBtSound();
				// Restart goes ahead only when Setting.getGame2allwood() reaches
				// Setting.GAME3WOOD. Otherwise the no-wood dialog opens on top and this screen
				// stays.
				if (Setting.getGame2allwood() >= Setting.GAME3WOOD) {
					remove();
					Setting.playMusic(3);
					ScreenTimber.game3.game3ui.initGame();
				} else {
					addActor(ScreenTimber.dailognowood);
					ScreenTimber.dailognowood.initshow(2);
				}
			}
		});
		uigameovernext.addListener(new ListenerAnimationZoom(uigameovernext){
			public void click(float x, float y){
				Setting.playBtSound();
				addActor(ScreenTimber.gametask);
				ScreenTimber.gametask.initShow();
			}
		});		
	}
}

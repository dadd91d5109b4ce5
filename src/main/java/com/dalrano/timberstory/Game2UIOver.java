/*
 * Game-over panel for the second game: initShow stores this round's wood through Setting, animates
 * the result with a new-record flag, and shows extra views. Its two buttons either leave to the
 * main screen or restart if enough wood remains.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game2UIOver extends UITitleGameOver {

	private Image uigameoverquit=Resources.showImage("uigameovernback",90,140);
	private Image uigameoverrestart=Resources.showImage("uigameovernrestart",90,240);

	public void initShow() {
		setTitleOld(2);
		boolean newrecord=Setting.setGame2Data(ScreenTimber.game2.thiswood);
		setAnimation(2,ScreenTimber.game2.thiswood,newrecord);
		Doodle.showFeatrueView();
		Setting.gamecount++;
		// gamecount is raised before the test, so the full-screen ad appears on the 3rd, 6th, 9th
		// game over and so on.
		if (Setting.gamecount%3==0) {
			Doodle.showFullAD();
		}
	}

	@Override
	public boolean remove() {
		Doodle.closeFeatrueView();
		return super.remove();
	}

	public Game2UIOver() {

		addActor(Resources.showImage("gameoverbest",70,430));
		addActor(Resources.showImage("gameoverw3",70,362));
		addActor(Resources.showImage("gameoverw2",173,430));
		addActor(Resources.showImage("gameoverw2",173,362));

		addActor(uigameoverquit);
		addActor(uigameoverrestart);

		uigameoverquit.addListener(new ListenerAnimationZoom(uigameoverquit) {
			public void click(float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.game2.setGamePause(false);
				ScreenTimber.game2.game2ui.quitGame();
			}
		});

		uigameoverrestart.addListener(new ListenerAnimationZoom(uigameoverrestart) {
			public void click(float x, float y) {
				Setting.playBtSound();
				if (Setting.getGame1allwood()>=Setting.GAME2WOOD) {
					remove();
					ScreenTimber.game2.setGamePause(false);
					ScreenTimber.game2.game2ui.initGame();
				}else {
					addActor(ScreenTimber.dailognowood);
					ScreenTimber.dailognowood.initshow(1);
				}
			}
		});

	}
}

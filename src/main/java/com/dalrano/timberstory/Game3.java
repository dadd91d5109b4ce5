/*
 * Holds the third game's play field, HUD and two overlays, and lets a round start only when enough
 * wood was earned in the second game. keyback routes the back key by whichever overlay is
 * attached.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Game3 extends Group {

	public Game3Game game3game=new Game3Game();
	public Game3UI game3ui=new Game3UI();
	public Game3UIPause game3uipause=new Game3UIPause();
	public Game3UIOver game3uiover=new Game3UIOver();

	public void show() {
		if (Setting.getGame2allwood()>=Setting.GAME3WOOD) {
			// The cost is deducted before the group joins the current screen's stage and its parts
			// are reset, and leftover overlays are detached.
			Setting.addGame2Wood(-Setting.GAME3WOOD);
			((ScreenTimber)((Game)Gdx.app.getApplicationListener()).currentScreen).stage.addActor(this);
			game3game.initShow();
			game3ui.initShow();
			game3uipause.remove();
			game3uiover.remove();
			Doodle.closeFeatrueView();
		}else {
			ScreenTimber.setGame(0);
		}
	}

	public Game3() {
		addActor(game3game);
		addActor(game3ui);
	}

	public void keyback() {
		// Back on pause resumes with track 3, back on game over leaves, and otherwise it opens
		// pause.
		if (game3uipause.hasParent()) {
			game3uipause.remove();
			Setting.playMusic(3);
			ScreenTimber.game3.game3ui.startGame();
		}else if (game3uiover.hasParent()) {
			game3uiover.remove();
			ScreenTimber.setGame(0);
		}else {
			Setting.playBtSound();
			addActor(ScreenTimber.game3.game3uipause);
			Setting.playMusic(-1);
			ScreenTimber.game3.game3uipause.initShow();
		}
	}
}

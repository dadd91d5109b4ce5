/*
 * Pause overlay for the second game: a background with resume, restart and quit buttons. Each
 * button that leaves the overlay removes it first, and the remove override closes the feature view
 * opened in initShow. The button then unpauses the game before resuming, restarting or quitting.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game2UIPause extends Group {

	private Image uipausebg=Resources.showImage("a0nothingblack", 0,0,480,800);

	private Image uipause=Resources.showImage("uipause",135,510);
	private Image uipausequit=Resources.showImage("uipausequit",33,350);
	private Image uipauserestart=Resources.showImage("uipauserestart",173,350);
	private Image uipauseplay=Resources.showImage("uipauseplay",313,350);

	public void initShow() {
		Doodle.showFeatrueView();
	}

	@Override
	public boolean remove() {
		Doodle.closeFeatrueView();
		return super.remove();
	}

	public Game2UIPause() {

		// Added first so it lies beneath every button.
		addActor(uipausebg);
		addActor(uipause);

		addActor(uipauseplay);

		addActor(uipausequit);
		addActor(uipauserestart);

		setPosition(0,0);

		uipausequit.addListener(new ListenerAnimationZoom(uipausequit) {
			public void click(float x, float y) {
				Setting.playBtSound();
				remove();
				ScreenTimber.game2.setGamePause(false);
				ScreenTimber.game2.game2ui.quitGame();
			}
		});

		uipauserestart.addListener(new ListenerAnimationZoom(uipauserestart) {
			public void click(float x, float y) {
				Setting.playBtSound();
				// Restarting needs Setting.getGame1allwood() to reach Setting.GAME2WOOD; otherwise
				// the overlay stays and the no-wood dialog is added on top with mode 1.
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

		uipauseplay.addListener(new ListenerAnimationZoom(uipauseplay) {
			public void click(float x, float y) {
				Setting.playBtSound();
				remove();
				// Only the resume button restores music, using track 2.
				Setting.playMusic(2);
				ScreenTimber.game2.setGamePause(false);
				ScreenTimber.game2.game2ui.startGame();
			}
		});

	}
}

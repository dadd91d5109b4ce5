/*
 * Pause overlay with a full-screen dark backdrop and quit, restart and resume buttons. It shows
 * the feature view while open and closes it in remove, which every button that leaves calls.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game3UIPause extends Group {

	private Image uipausequit;
	private Image uipauserestart;
	private Image uipauseplay;
	private Image uipausebg;
	private Image uipause;
	
	public void initShow(){
		Doodle.showFeatrueView();
	}
	
	@Override
	public boolean remove() {
		Doodle.closeFeatrueView();
		return super.remove();
	}

	public Game3UIPause() {
		
		// Covers the whole 480 x 800 stage behind the buttons.
		uipausebg = Resources.showImage("a0nothingblack",0,0,480,800);
		
		uipause = Resources.showImage("uipause",135,510);
		uipausequit = Resources.showImage("uipausequit",33,350);
		uipauserestart = Resources.showImage("uipauserestart",173,350);
		uipauseplay = Resources.showImage("uipauseplay",313,350);

		
		addActor(uipausebg);
		addActor(uipause);
		addActor(uipauseplay);
		addActor(uipausequit);
		addActor(uipauserestart);
		
		setPosition(0, 0);
		
		uipausequit.addListener(new ListenerAnimationZoom(uipausequit){
			public void click(float x,float y){
				Setting.playBtSound();
				remove();
				ScreenTimber.game3.game3ui.quitGame();
			}
		});
		uipauserestart.addListener(new ListenerAnimationZoom(uipauserestart){
			public void click(float x,float y){
				Setting.playBtSound();
				// Same wood check as the game-over screen. Without enough wood, the dialog is
				// added inside this overlay and the overlay stays.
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
		uipauseplay.addListener(new ListenerAnimationZoom(uipauseplay){
			public void click(float x,float y){
				Setting.playBtSound();
				// Resuming only removes the overlay, which uncovers the board.
				remove();
				ScreenTimber.game3.game3ui.startGame();
			}
		});

	}

}

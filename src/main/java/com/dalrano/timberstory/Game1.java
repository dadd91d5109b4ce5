/*
 * Group that hosts game one: the constructor builds the branch list, five role actors, a shade
 * image, a full-screen click layer and the three UI panels. show() swaps in the role chosen in
 * Setting, stacks the click layer and UI above it, attaches the group to the current screen's
 * stage, clears the pause and over panels and restarts the round. keyback resolves the back key in
 * order: resume from pause, leave a finished game for game 0, or pause.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Game1 extends Group {
	public Game1TreeBranchList gametreebranchlist;
	public Game1Roler[] gamerolerlist;
	public Game1Roler gameroler;
	private Image gameclick;
	public Game1UI uigame1;
	public Game1UIPause uigame1pause;
	public Game1UIOver uigame1over;

	public int wood;

	public Image gamerolershader;

	public void show() {
		// Only one role stays in the group; the actors added after it draw on top and take touches
		// first.
		gameroler.remove();
		gameroler = gamerolerlist[Setting.getSlectedRole()];
		addActor(gameroler);
		addActor(gameclick);
		
		 addActor(uigame1);
		  ((ScreenTimber)((Game)Gdx.app.getApplicationListener()).currentScreen).stage.addActor(this);
		  Resources.setAtlasDrawable(Resources.imBackground,"uibgs0");
		  
		  uigame1pause.remove();
		  uigame1over.remove();

		uigame1.initGame();
		wood = 0;
		Doodle.closeFeatrueView();
	}

	public Game1() {
		gametreebranchlist = new Game1TreeBranchList();
		gamerolerlist = new Game1Roler[5];
		gamerolerlist[0] = new Game1Roler0(Resources.atlasrole);
		gamerolerlist[1] = new Game1Roler1(Resources.atlasrole);
		gamerolerlist[2] = new Game1Roler2(Resources.atlasrole);
		gamerolerlist[3] = new Game1Roler3(Resources.atlasrole);
		gamerolerlist[4] = new Game1Roler4(Resources.atlasrole);
		gameroler = gamerolerlist[0];
		gamerolershader = Resources.showImage("roleshade");

		gameclick = Resources.showImage("a0nothing", 0, 0, 480, 800);
		gameclick.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Clicks anywhere on the 480x800 layer reach the branch list as local coordinates.
				gametreebranchlist.handleClick(x,y);
			}
		});

		uigame1 = new Game1UI();




		addActor(gametreebranchlist);
		addActor(gamerolershader);

		uigame1pause = new Game1UIPause();
		uigame1over = new Game1UIOver();

	}


	public void keyback(){
		if(uigame1pause.hasParent()){
			uigame1pause.remove();
			Setting.playMusic(1);
			ScreenTimber.game1.uigame1.startGame();
		}else if(uigame1over.hasParent()){
			uigame1over.remove();
			ScreenTimber.setGame(0);
		}else{
			uigame1.pauseGame();
		}
	}
}

/*
 * Animated actor for role 1, with the same state machine as role 0 but its own frame timings, draw
 * offsets and placement. Stand frames loop every 4 × 0.12 = 0.48 s, the swing lasts 5 × 0.04 = 0.2
 * s, and the shade is scaled to 0.75. In the fade and the later dead states the dead pose is drawn
 * 10 px lower, 18 px left of the role when facing left and 50 px right otherwise.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Game1Roler1 extends Game1Roler {
	private float statetime = 0;
	private int slagAnimation = 1;
	
	private TextureRegion[] frames1;
	private Animation animation1;
	
	private TextureRegion[] frames2;
	private Animation animation2;

	private TextureRegion[] frames3;
	private Animation animation3;

	private TextureRegion[] frames4;
	private Animation animation4;
	
	float alpha;
	public Game1Roler1(TextureAtlas atlas) {
		
		
		String filename;
		int flamecount;
		float animtime;


			filename = "role1stand";
			flamecount = 4;
			animtime = 0.12f;

			frames1 = new TextureRegion[flamecount];
		for (int i = 0; i < flamecount; i++) {
			frames1[i] = atlas.findRegion(filename + i);	
		}
		animation1 = new Animation(animtime, frames1);
		
		
		filename = "role1felling";
		flamecount = 5;
		animtime = 0.040000003f;
			frames2 = new TextureRegion[flamecount];
		for (int i = 0; i < flamecount; i++) {
			frames2[i] = atlas.findRegion(filename + i);	
		}
		animation2 = new Animation(animtime, frames2);

		filename = "role1dead";
		flamecount = 2;
		animtime = 0.024f;

			frames3 = new TextureRegion[flamecount];
		for (int i = 0; i < flamecount; i++) {
			frames3[i] = atlas.findRegion(filename + i%2);	
		}
		animation3 = new Animation(animtime, frames3);

		filename = "rolesmoke";
		flamecount = 7;
		animtime = 0.08400001f;

			frames4 = new TextureRegion[flamecount];
		for (int i = 0; i < flamecount; i++) {
			frames4[i] = atlas.findRegion(filename + i);
		}
		animation4 = new Animation(animtime, frames4);
	}
	
	@Override
	public void setSlag(int slag) {
		// States 2, 3 and 4 restart the clock and fade from zero; states 1, 5 and 6 continue on
		// the running clock.
		if(slag == 2 || slag == 3 || slag == 4){
			statetime=0;
			alpha = 0;
		}
		slagAnimation = slag;
	}

	public void setFlipX(boolean left){
		boolean flipx = frames1[0].isFlipX();
		// Frames flip only on a change of side, which keeps all four sequences in step with
		// frames1[0].
		if(flipx != left){
			for(int i=0;i<frames1.length;i++)frames1[i].flip(true, false);
			for(int i=0;i<frames2.length;i++)frames2[i].flip(true, false);
			for(int i=0;i<frames3.length;i++)frames3[i].flip(true, false);
			for(int i=0;i<frames4.length;i++)frames4[i].flip(true, false);
		}
		ScreenTimber.game1.gamerolershader.setScale(0.75f);
		if(left){
			ScreenTimber.game1.gamerolershader.setPosition(350,112);
			// Facing left puts the role at x 340 beside the shade at 350; facing right puts it at
			// x -50 with the shade at 35.
			ScreenTimber.game1.gameroler.setPosition(340,115);
		}else{
			ScreenTimber.game1.gamerolershader.setPosition(35,112);
			ScreenTimber.game1.gameroler.setPosition(-50,115);
		}
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		statetime += Gdx.graphics.getDeltaTime();

		TextureRegion currentFrame;
		
		switch (slagAnimation) {
		case 1:
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
			break;
		case 2:
			currentFrame = animation2.getKeyFrame(statetime, true);
			// The swing frames sit 16 px lower and start 120 px left when facing left, 5 px left
			// otherwise.
			batch.draw(currentFrame, getX()+(frames1[0].isFlipX()?-120:-5), getY()-16);
			if(animation2.isAnimationFinished(statetime)){
				// A finished swing falls back to the standing loop without an outside call.
				slagAnimation = 1;
			}
			break;
		case 3:
			break;
		case 4:
			// fade from the standing pose into the dead pose over seven frames
			alpha +=1f/7f;

			if(alpha>1)alpha = 1;
			batch.setColor(1,1,1,1-alpha);
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
			batch.setColor(1,1,1,alpha);
			currentFrame = animation3.getKeyFrame(0, false);
			batch.draw(currentFrame, getX()+(frames1[0].isFlipX()?-18:50), getY()-10);

			batch.flush();
			// Reset to opaque white so the smoke and later draws are not faded.
			batch.setColor(1,1,1,1);
			batch.draw(animation4.getKeyFrame(statetime,true),frames1[0].isFlipX()?245:-45,getY()-13,276,274);

			// Smoke runs 0.588 s; the 0.02 s lead switches to state 5 at about 0.568 s and
			// restarts the clock for the dead sequence.
			if(animation4.isAnimationFinished(statetime+0.02f)){
				slagAnimation = 5;
				statetime = 0;
			}
			break;
		case 5:
			currentFrame = animation3.getKeyFrame(statetime, true);
			batch.draw(currentFrame, getX()+(frames1[0].isFlipX()?-18:50), getY()-10);
			if(animation3.isAnimationFinished(statetime)){
				slagAnimation = 6;
				statetime = 0;
				// Reached once per death: the state moves to 6 before the next frame, so
				// overGameAnimation is not called again.
				ScreenTimber.game1.uigame1.overGameAnimation();
			}
			break;
		case 6:
			// Clamped lookup holds the final dead frame.
			currentFrame = animation3.getKeyFrame(statetime, false);
			batch.draw(currentFrame, getX()+(frames1[0].isFlipX()?-18:50), getY()-10);
			break;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void dispose() {
	}


}

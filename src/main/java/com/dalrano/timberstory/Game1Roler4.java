/*
 * Animates the fourth character as a state machine, switched by setSlag and advanced in draw by
 * the frame delta. State 1 loops the standing frames, and 2 plays one chop before returning to 1.
 * State 4 crossfades the standing pose into the dead pose beneath smoke and then enters 5. State 5
 * plays the death frames and then enters 6, which keeps the final frame after calling the game UI.
 * setFlipX keeps the four frame sets facing the same way and places the shared shadow, scaled to
 * 0.3, and the character for the chosen side.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Game1Roler4 extends Game1Roler {

	float alpha;
	/**
	 * Seconds in the current state. It is zeroed by setSlag for 2 to 4 and by the automatic moves
	 * into 5 and 6.
	 */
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

	public Game1Roler4(TextureAtlas atlas) {
		String filename1 = "role4stand";
		int flamecount1 = 4;
		// The standing pose shows each frame for 0.144 s, and the chop, death and smoke frames
		// last 0.06 s, 0.024 s and 0.084 s each.
		float animtime1 = 0.036f * flamecount1;

		String filename2 = "role4felling";
		int flamecount2 = 5;
		float animtime2 = 0.012f * flamecount2;

		String filename3 = "role4dead";
		int flamecount3 = 2;
		float animtime3 = 0.012f * flamecount3;

		String filename4 = "rolesmoke";
		int flamecount4 = 7;
		float animtime4 = 0.0120f * flamecount4;

		frames1 = new TextureRegion[flamecount1];
		for (int i = 0; i < flamecount1; i++) {
			frames1[i] = atlas.findRegion(filename1 + i);
		}
		animation1 = new Animation(animtime1, frames1);

		frames2 = new TextureRegion[flamecount2];
		for (int i = 0; i < flamecount2; i++) {
			frames2[i] = atlas.findRegion(filename2 + i);
		}
		animation2 = new Animation(animtime2, frames2);

		frames3 = new TextureRegion[flamecount3];
		for (int i = 0; i < flamecount3; i++) {
			frames3[i] = atlas.findRegion(filename3 + (i % 2));
		}
		animation3 = new Animation(animtime3, frames3);

		frames4 = new TextureRegion[flamecount4];
		for (int i = 0; i < flamecount4; i++) {
			frames4[i] = atlas.findRegion(filename4 + i);
		}
		animation4 = new Animation(animtime4, frames4);
	}

	public void dispose() {
	}

	@Override
	public void setSlag(int mySlag) {
		// Only the sequence-starting states clear the clock and the crossfade alpha.
		if (mySlag == 2 || mySlag == 3 || mySlag == 4) {
			statetime = 0;
			alpha = 0;
		}
		slagAnimation = mySlag;
	}

	@Override
	public void setFlipX(boolean slagFlip) {
		// All four sets are flipped in one pass, which lets frames1[0] stand for the facing of
		// every set.
		if (frames1[0].isFlipX() != slagFlip) {// 判断是否需要翻转
			for (int i = 0; i < frames1.length; i++) {
				frames1[i].flip(true, false);
			}
			for (int i = 0; i < frames2.length; i++) {
				frames2[i].flip(true, false);
			}
			for (int i = 0; i < frames3.length; i++) {
				frames3[i].flip(true, false);
			}
			for (int i = 0; i < frames4.length; i++) {
				frames4[i].flip(true, false);
			}
		}

		// The shadow is shrunk to 0.3 of its size, and the character is placed 5 units left of it
		// in both positions.
		ScreenTimber.game1.gamerolershader.setScale(0.3f);
		if (slagFlip) {
			ScreenTimber.game1.gamerolershader.setPosition(350, 112);
			ScreenTimber.game1.gameroler.setPosition(350, 115);
		} else {
			ScreenTimber.game1.gamerolershader.setPosition(35, 112);
			ScreenTimber.game1.gameroler.setPosition(30, 115);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		statetime += Gdx.graphics.getDeltaTime();
		switch (slagAnimation) {
		case 1:
			// Standing and chopping are drawn 15 units above the actor's y.
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY() + 15);
			break;
		case 2: {
			TextureRegion textureRegion = animation2.getKeyFrame(statetime, true);
			// The chop is shifted 38 units left when mirrored and 5 units left otherwise.
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -38 : -5), getY() + 15);
			// The chop finishes at 0.3 s and hands back to standing with the clock still running.
			if (animation2.isAnimationFinished(statetime)) {
				slagAnimation = 1;
			}
			break;
		}
		case 4: {
			// Alpha rises by one seventh per drawn frame and is capped at 1, so the crossfade
			// lasts seven frames.
			alpha += 1f / 7f;
			if (alpha > 1) {
				alpha = 1;
			}
			batch.setColor(1, 1, 1, 1 - alpha);
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());

			batch.setColor(1, 1, 1, alpha);

			TextureRegion textureRegion = animation3.getKeyFrame(0.0f, false);
			// The first death frame is drawn 13 units low, at x −30 when mirrored or −15
			// otherwise.
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -30 : -15), getY() - 13);
			batch.flush();
			batch.setColor(1, 1, 1, 1);
			batch.draw(animation4.getKeyFrame(statetime, true), (frames1[0].isFlipX() ? 245 : -45), getY() - 13, 276, 274);
			// The smoke ends the crossfade at 0.568 s of the 0.588 s cycle.
			if (animation4.isAnimationFinished(statetime + 0.02f)) {
				slagAnimation = 5;
				statetime = 0;
			}
			break;
		}
		case 5: {
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, true);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -30 : -15), getY() - 13);
			// After 0.048 s the state moves to 6, so overGameAnimation is called once.
			if (animation3.isAnimationFinished(statetime)) {
				slagAnimation = 6;
				statetime = 0;
				ScreenTimber.game1.uigame1.overGameAnimation();
			}
			break;
		}
		case 6: {
			// A non-looping lookup holds the final death frame.
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, false);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -30 : -15), getY() - 13);
			break;
		}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}

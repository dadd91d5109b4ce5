/*
 * Animates the third character with the same state machine as the other character actors: stand,
 * chop, crossfade under smoke, death and a held last frame. setSlag selects the state, and draw
 * advances a clock by the frame delta and renders that state. Automatic moves take state 2 back to
 * 1 and take 4 on to 5 and then 6. The two death steps reset the clock, and the last one notifies
 * the game UI. setFlipX mirrors every frame set at once and positions the shared shadow and
 * character actors, with the shadow kept at full scale.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Game1Roler3 extends Game1Roler {

	float alpha;
	/**
	 * Elapsed seconds in the current state. Values 2 to 4 from setSlag reset it, and the moves
	 * into 5 and 6 reset it too.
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

	public Game1Roler3(TextureAtlas atlas) {
		String filename1 = "role3stand";
		int flamecount1 = 4;
		// The standing loop runs faster here, at 0.024 × 4 = 0.096 s per frame, which makes the
		// whole cycle 0.384 s.
		float animtime1 = 0.024f * flamecount1;

		String filename2 = "role3felling";
		int flamecount2 = 5;
		float animtime2 = 0.012f * flamecount2;

		String filename3 = "role3dead";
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
			// With two frames, i % 2 equals i, so the regions loaded are role3dead0 and
			// role3dead1.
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
		// States 1, 5 and 6 keep the clock running when set directly.
		if (mySlag == 2 || mySlag == 3 || mySlag == 4) {
			statetime = 0;
			alpha = 0;
		}
		slagAnimation = mySlag;
	}

	@Override
	public void setFlipX(boolean slagFlip) {
		// The first standing frame records the facing of all four sets. Flipping every set in the
		// same pass keeps that record valid.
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

		ScreenTimber.game1.gamerolershader.setScale(1f);
		if (slagFlip) {
			ScreenTimber.game1.gamerolershader.setPosition(350, 112);
			// The character sits 30 units left of the shadow on the larger-x side and 60 units
			// left of it otherwise.
			ScreenTimber.game1.gameroler.setPosition(320, 115);
		} else {
			ScreenTimber.game1.gamerolershader.setPosition(35, 112);
			ScreenTimber.game1.gameroler.setPosition(-25, 115);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The delta is added before the state is chosen, so the very first frame after a reset
		// already reads a time above zero.
		statetime += Gdx.graphics.getDeltaTime();
		switch (slagAnimation) {
		case 1:
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
			break;
		case 2: {
			TextureRegion textureRegion = animation2.getKeyFrame(statetime, true);

			// The chop is shifted 80 units left when mirrored and drawn unshifted otherwise.
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -80 : 0), getY());
			// The chop ends at 0.3 s, and standing resumes without a clock reset.
			if (animation2.isAnimationFinished(statetime)) {
				slagAnimation = 1;
			}
			break;
		}
		case 4: {
			// Seven draws take alpha from 0 to 1, so the fade length depends on frame rate rather
			// than time.
			alpha += 1f / 7f;
			if (alpha > 1) {
				alpha = 1;
			}
			batch.setColor(1, 1, 1, 1 - alpha);
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());

			batch.setColor(1, 1, 1, alpha);

			TextureRegion textureRegion = animation3.getKeyFrame(0.0f, false);
			// The dead pose is drawn 28 units lower than the actor, at x −40 when mirrored or +20
			// otherwise.
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -40 : 20), getY() - 28);
			batch.flush();
			batch.setColor(1, 1, 1, 1);
			batch.draw(animation4.getKeyFrame(statetime, true), (frames1[0].isFlipX() ? 245 : -45), getY() - 13, 276, 274);
			// The crossfade ends when statetime reaches 0.568 s, just short of the 0.588 s smoke
			// cycle.
			if (animation4.isAnimationFinished(statetime + 0.02f)) {
				slagAnimation = 5;
				statetime = 0;
			}
			break;
		}
		case 5: {
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, true);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -40 : 20), getY() - 28);
			// Two 0.024 s frames finish at 0.048 s. The state change here keeps the UI call from
			// repeating.
			if (animation3.isAnimationFinished(statetime)) {
				slagAnimation = 6;
				statetime = 0;
				ScreenTimber.game1.uigame1.overGameAnimation();
			}
			break;
		}
		case 6: {
			// Without looping, the last death frame stays on screen indefinitely.
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, false);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -40 : 20), getY() - 28);
			break;
		}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}

/*
 * Animates one playable character as a state machine driven by frame time. The constructor builds
 * four animations from numbered atlas regions: standing, chopping, dying and smoke. setSlag
 * chooses the state, and draw advances the clock and renders that state. A chop (2) returns to
 * standing (1) by itself, and a crossfade (4) leads to the death frames (5) and then to a held
 * final frame (6). setFlipX mirrors every frame set together and places the shared shadow and
 * character actors on the chosen side.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Game1Roler2 extends Game1Roler {

	float alpha;
	/**
	 * Seconds spent in the current state. It grows in draw and is reset by setSlag for states 2 to
	 * 4 and on the automatic moves into states 5 and 6, but not when a chop falls back to
	 * standing.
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

	public Game1Roler2(TextureAtlas atlas) {
		String filename1 = "role2stand";
		int flamecount1 = 4;
		// The first Animation argument is the time per frame, so each standing frame lasts 0.036 ×
		// 4 = 0.144 s and the loop lasts 0.576 s. The chop, death and smoke sequences last 0.3 s,
		// 0.048 s and 0.588 s in total.
		float animtime1 = 0.036f * flamecount1;

		String filename2 = "role2felling";
		int flamecount2 = 5;
		float animtime2 = 0.012f * flamecount2;

		String filename3 = "role2dead";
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
		// Only the states that start a timed sequence restart the clock and the fade. Setting 1, 5
		// or 6 keeps the running statetime.
		if (mySlag == 2 || mySlag == 3 || mySlag == 4) {
			statetime = 0;
			alpha = 0;
		}
		slagAnimation = mySlag;
	}

	@Override
	public void setFlipX(boolean slagFlip) {
		// frames1[0] acts as the facing flag for all four sets, so the sets must always be flipped
		// together for this test to stay true. Repeating the same value flips nothing.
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

		// The coordinates are absolute: x 350 for the larger-x side when slagFlip is true, and x
		// 35 otherwise.
		ScreenTimber.game1.gamerolershader.setScale(0.75f);
		if (slagFlip) {
			ScreenTimber.game1.gamerolershader.setPosition(350, 112);
			ScreenTimber.game1.gameroler.setPosition(353, 115);
		} else {
			ScreenTimber.game1.gamerolershader.setPosition(35, 112);
			ScreenTimber.game1.gameroler.setPosition(33, 115);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The clock advances here rather than in act, so every timed state moves only while the
		// actor is being drawn.
		statetime += Gdx.graphics.getDeltaTime();
		switch (slagAnimation) {
		case 1:
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());
			break;
		case 2: {
			TextureRegion textureRegion = animation2.getKeyFrame(statetime, true);
			// The chop frames are drawn 108 units left of the actor when mirrored and 10 units
			// left otherwise.
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -108 : -10), getY());
			// With 0.06 s frames this is true once statetime reaches 0.3 s. The state then drops
			// back to standing, and the loop continues from the same clock.
			if (animation2.isAnimationFinished(statetime)) {
				slagAnimation = 1;
			}
			break;
		}
		case 4: {
			// The fade steps once per drawn frame, not per second, so alpha reaches 1 after seven
			// draws. The clamp absorbs float rounding past 1.
			alpha += 1f / 7f;
			if (alpha > 1) {
				alpha = 1;
			}
			batch.setColor(1, 1, 1, 1 - alpha);
			batch.draw(animation1.getKeyFrame(statetime, true), getX(), getY());

			batch.setColor(1, 1, 1, alpha);

			// Time 0 pins the first death frame while it fades in under the standing pose.
			TextureRegion textureRegion = animation3.getKeyFrame(0.0f, false);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -73 : -30), getY() - 15);
			batch.flush();

			batch.setColor(1, 1, 1, 1);
			// The smoke uses an absolute x that does not depend on getX and is stretched to 276 ×
			// 274.
			batch.draw(animation4.getKeyFrame(statetime, true), (frames1[0].isFlipX() ? 245 : -45), getY() - 13, 276, 274);

			// The 0.02 s lead ends the crossfade once statetime reaches 0.568 s, slightly before
			// the 0.588 s smoke cycle would finish.
			if (animation4.isAnimationFinished(statetime + 0.02f)) {
				slagAnimation = 5;
				statetime = 0;
			}
			break;
		}
		case 5: {
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, true);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -73 : -30), getY() - 15);
			// The death frames finish after 0.048 s. Leaving state 5 here means overGameAnimation
			// runs only once per death.
			if (animation3.isAnimationFinished(statetime)) {
				slagAnimation = 6;
				statetime = 0;
				ScreenTimber.game1.uigame1.overGameAnimation();
			}
			break;
		}
		case 6: {
			// A non-looping lookup past the end keeps returning the last death frame.
			TextureRegion textureRegion = animation3.getKeyFrame(statetime, false);
			batch.draw(textureRegion, getX() + (frames1[0].isFlipX() ? -73 : -30), getY() - 15);
			break;
		}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}

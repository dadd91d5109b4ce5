package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LoadingActor  extends Actor {
	private float statetime = 0;
	private TextureRegion[] frames;
	private Animation animation;

	public LoadingActor(TextureAtlas atlas) {
		frames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			frames[i] = atlas.findRegion("rolestand" + i);
		}
		animation = new Animation(0.048f, frames);
	}


	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Time builds up from the graphics delta inside draw, not act, so the animation advances
		// only while drawn; the loop wraps every 0.192 s.
		statetime += Gdx.graphics.getDeltaTime();
		// Colour and parentAlpha are not applied, and neither is the actor's size.
		batch.draw(animation.getKeyFrame(statetime, true), getX(), getY());
	}

	public void dispose() {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}

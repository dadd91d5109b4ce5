package com.dalrano.timberstory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class ListenerAnimationDoubleRegion extends ListenerAnimation  {

	public Image im;
	TextureRegion region1;
	TextureRegion region2;
	public ListenerAnimationDoubleRegion(Image im, TextureRegion region1, TextureRegion region2) {
    	this.im=im;
    	this.region1=region1;
    	this.region2=region2;
	}

	@Override
	public void downanim() {
			// A new drawable is built on every call.
			im.setDrawable(new TextureRegionDrawable(region2));
	}

	@Override
	public void upanim() {
		im.setDrawable(new TextureRegionDrawable(region1));
	}
	
	@Override
	public boolean hit(float x, float y) {
		// The comparisons are strict, so points exactly on an edge miss.
		return x > 0 && x < im.getWidth() && y > 0 && y < im.getHeight();
	}


}

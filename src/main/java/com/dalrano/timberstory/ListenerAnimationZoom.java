package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class ListenerAnimationZoom extends ListenerAnimation{

	public Image im;
	public ListenerAnimationZoom(Image im) {
    	this.im=im;
	}

	@Override
	public void downanim() {
		im.setScale(1.05f);
	}

	@Override
	public void upanim() {
		im.setScale(1f);
	}
	@Override
	public boolean hit(float x, float y) {
		// Tests against the unscaled width and height.
		return x > 0 && x < im.getWidth() && y > 0 && y < im.getHeight();
	}



}

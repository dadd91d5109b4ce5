package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LoadingGroup extends Group{

    private Image blackbg;
    private Image title;
	private LoadingActor frameactor;
	
	public LoadingGroup() {
		// The atlas goes into the shared static Resources.atlasloading, replacing any earlier
		// reference; this group does not dispose it.
		Resources.atlasloading = new TextureAtlas(Gdx.files
				.internal("data/loading"));
		blackbg = new Image(Resources.atlasloading.findRegion("loadingblack"));
		blackbg.setSize(480,800);
		blackbg.setPosition(0,0);
		
		title = new Image(Resources.atlasloading.findRegion("loading"));
		title.setPosition(115, 280);

		frameactor=new LoadingActor(Resources.atlasloading);
		frameactor.setPosition(140, 360);
		
		// The order of adding sets the draw order: background first, animated actor on top.
		addActor(blackbg);
		addActor(title);
		addActor(frameactor);
	 }
	public void animation(){
	}
   
}

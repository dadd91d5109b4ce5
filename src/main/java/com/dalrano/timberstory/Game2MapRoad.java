/*
 * Stacks three images and runs an endless animation that moves the single "g2h1" frame from the
 * third image to the second to the first, while the other two show "g2h0".
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game2MapRoad extends Group {

	public Image[] imstart=new Image[3];

	/**
	 * Only restores visibility; the frame cycle keeps running from whatever step it has reached.
	 */
	public void setInitPosition() {
		for (int i=0;i<3;i++) {
			imstart[i].setVisible(true);
		}
	}

	public Game2MapRoad() {	

		for (int i=0;i<3;i++) {
			// The vertical argument grows by 50 per index, giving 0, 50 and 100.
			imstart[i]=Resources.showImage("g2h0", 0, i*50);
			imstart[i].setTouchable(Touchable.disabled);
			addActor(imstart[i]);

		}
		
		// Each pattern holds for 0.1 seconds, so one full pass of the three patterns takes 0.3
		// seconds before forever restarts it.
		addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
			public void run() {
				Resources.setAtlasDrawable(imstart[0],"g2h0");
				Resources.setAtlasDrawable(imstart[1],"g2h0");
				Resources.setAtlasDrawable(imstart[2],"g2h1");
			}
		}),Actions.delay(0.1f),Actions.run(new Runnable() {
			public void run() {
				Resources.setAtlasDrawable(imstart[0],"g2h0");
				Resources.setAtlasDrawable(imstart[1],"g2h1");
				Resources.setAtlasDrawable(imstart[2],"g2h0");
			}
		}),Actions.delay(0.1f),Actions.run(new Runnable() {
			public void run() {
				Resources.setAtlasDrawable(imstart[0],"g2h1");
				Resources.setAtlasDrawable(imstart[1],"g2h0");
				Resources.setAtlasDrawable(imstart[2],"g2h0");
			}
		}),Actions.delay(0.1f))));
	}
}

/*
 * Draws the second game's map as a 2048×2048 background with a road overlay on top; Game2 moves
 * this group to follow the map body.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Game2Map extends Group {
	private Image g2map;
	private Game2MapRoad game2maproad;

	public Game2Map() {
		g2map = new Image(Resources.atlasmap.findRegion("g2map0"));
		g2map.setPosition(0, 0);
		g2map.setSize(2048, 2048);
		addActor(g2map);
		game2maproad = new Game2MapRoad();
		addActor(game2maproad);
	}

	public void setRoadPositon(int position) {
		switch (position) {
		case 0:
			game2maproad.setRotation(0);
			game2maproad.setPosition(228, 1300);
			break;
		case 1:
			game2maproad.setRotation(180);
			game2maproad.setPosition(1350, 800);
			break;
		case 2:
			game2maproad.setRotation(90);
			game2maproad.setPosition(1400, 700);
			break;
		// Any other code, such as the 11 or 12 that Game2 passes after the first trip, moves the
		// road to (-100, -100) with no rotation.
		default:
			game2maproad.setRotation(0);
			game2maproad.setPosition(-100, -100);
			break;
		}
	}
}

/*
 * Base actor for game-one roles; subclasses implement animation state and facing.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract  class Game1Roler extends Actor {

	public abstract void setSlag(int nomal);

	public abstract void setFlipX(boolean left);

}

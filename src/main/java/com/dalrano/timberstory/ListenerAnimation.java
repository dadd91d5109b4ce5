package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class ListenerAnimation extends InputListener {

	private boolean slag_dragout = false;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		if (hit(x, y)) {
			slag_dragout = false;
			downanim();
			return true;
		}
		return false;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (hit(x, y)) {
			if (!slag_dragout) {
				upanim();
				click(x, y);
			}
		}
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (!slag_dragout) {
			// Leaving the area plays the up animation but leaves the flag false, so coming back
			// and releasing inside still clicks.
			if (!hit(x, y)) {
				upanim();
			}
		}
	}

	public abstract void downanim();

	public abstract void upanim();

	public abstract boolean hit(float x, float y);

	public abstract void click(float x, float y);
}

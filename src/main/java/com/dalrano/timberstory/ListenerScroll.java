package com.dalrano.timberstory;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public abstract class ListenerScroll extends InputListener {

	
	private float downx,downy;
	private boolean slag_dragout = false;

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		downx=x;
		downy=y;
		slag_dragout = false;
		downanim();

		// Always claims the touch, even outside any area, so drag and up events keep arriving.
		return true;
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
			if (!hit(x, y)) {
				upanim();
				// Once set, the flag stays until the next touchDown, so moving back near the start
				// does not restore the click.
				slag_dragout = true;
			}
		}
	}

	public abstract void downanim();

	public abstract void upanim();

	// A touch counts as a click only if it stays within 5 units of where it started
	public boolean hit(float x, float y) {
		return Math.abs(x-downx)<5&&Math.abs(y-downy)<5;
	}

	public abstract void click(float x, float y);

}

/*
 * Handles libGDX gestures to pan, fling and zoom an orthographic camera over an 800x480 world. The
 * gesture callbacks only change the camera or set targets: pan moves it directly, fling stores a
 * velocity, and double tap and pinch set updateZoom. update must run every frame to decay the
 * fling, ease the zoom toward updateZoom and clamp the position. touchDown resets all motion, so
 * each gesture starts from the current zoom.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;

public class GestureZoom implements GestureDetector.GestureListener {

	private OrthographicCamera camera;
	/**
	 * These are magnification factors, and camera.zoom is their inverse. The resting zoom lies
	 * between 1/zoomMax=0.5 and 1/zoomMin=1, while a pinch may overshoot to 1/zoomMaxAnim≈0.33 or
	 * 1/zoomMinAnim=2 before easing back.
	 */
	private float zoomMinAnim;
	private float zoomMin;
	private float zoomMax;
	private float zoomMaxAnim;
	private boolean isUpdateVelocity = false;
	private float velocityX, velocityY;
	private static final float EPSILON = 0.01f;
	private boolean isUpdateZoom = false;
	private float updateZoom;
	private float initZoom;
	private static final float WIDTH = 800;
	private static final float HEIGHT = 480;

	public GestureZoom(OrthographicCamera camera) {
		this.camera = camera;
		zoomMinAnim = 0.5f;
		zoomMin = 1f;
		zoomMax = 2f;
		zoomMaxAnim = 3f;
	}

	/**
	 * Converts screen pixels to world units; for example, a 1600-pixel-wide screen gives 0.5.
	 */
	private float getDeviceScaleX() {
		return WIDTH / Gdx.graphics.getWidth();
	}

	private float getDeviceScaleY() {
		return HEIGHT / Gdx.graphics.getHeight();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		isUpdateVelocity = false;
		velocityY = 0;
		velocityX = 0;
		isUpdateZoom = false;
		// Any zoomed-out overshoot drops back to 1. Recording the zoom as both the pinch base and
		// the target keeps update from moving it until a new target is set.
		if (camera.zoom > 1) {
			camera.zoom = 1;
		}
		updateZoom=initZoom = camera.zoom;

		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltax, float deltay) {
		// The camera moves opposite to the finger on x. Y is not negated because screen y grows
		// downward. Scaling by zoom keeps the content under the finger at any zoom.
		camera.position.add(-deltax * camera.zoom * getDeviceScaleX(), deltay
				* camera.zoom * getDeviceScaleY(), 0);
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		// After a pan ends, update resumes easing toward the stored target.
		isUpdateZoom = true;
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		isUpdateVelocity = true;
		this.velocityX = camera.zoom * velocityX * getDeviceScaleX();
		this.velocityY = camera.zoom * velocityY * getDeviceScaleY();
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		if (count == 2) {
			// A double tap toggles: below 1.8x magnification the target becomes 0.5 (2x),
			// otherwise it becomes 1.
			if ((1 / camera.zoom) < zoomMax * 0.9F) {
				updateZoom=1 / zoomMax;
			} else {
				updateZoom=1 / zoomMin;
			}
			isUpdateZoom = true;
		}
		return false;
	}

	@Override
	public boolean zoom(float originalDistance, float currentDistance) {
		// Spreading the fingers lowers the zoom. Below 0.33 the zoom is clamped and the target is
		// 0.5; from 0.33 to 0.5 the target is 0.5; from 0.5 to 1 the zoom stays where it is; from
		// 1 to 2 the target is 1; above 2 the zoom is clamped and the target is 1. For example, a
		// zoom of 1.5 eases back to 1.
		camera.zoom = initZoom * originalDistance / currentDistance;
		if (camera.zoom<1/zoomMaxAnim) {
			camera.zoom=1/zoomMaxAnim;
			updateZoom=1/zoomMax;
		} else
		if (camera.zoom<1/zoomMax) {
			updateZoom=1/zoomMax;
		}else
		if (camera.zoom<1/zoomMin) {
			updateZoom=camera.zoom;
		} else
		if (camera.zoom<1/zoomMinAnim) {
			updateZoom=1/zoomMin;
		}else {
			camera.zoom=1/zoomMinAnim;
			updateZoom=1/zoomMin;
		}
		
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialFirstPointer,
			Vector2 initialSecondPointer, Vector2 firstPointer,
			Vector2 secondPointer) {
		return false;
	}

	public void update() {
		if (isUpdateVelocity) {
			// Fling speed decays 5% per call, and each axis snaps to zero below EPSILON.
			velocityX *= 0.95f;
			velocityY *= 0.95f;
			if (Math.abs(velocityX) < EPSILON) {
				velocityX = 0;
			}
			if (Math.abs(velocityY) < EPSILON) {
				velocityY = 0;
			}
			camera.position.add(-velocityX * Gdx.graphics.getDeltaTime(),
					velocityY * Gdx.graphics.getDeltaTime(), 0);
		}
		if (isUpdateZoom) {
			// Each call closes a fifth of the remaining gap and snaps when within 0.01; easing
			// from 1 toward 0.5 gives 0.9, then 0.82, and so on.
			camera.zoom -= (camera.zoom - updateZoom) / 5;
			if (Math.abs(camera.zoom - updateZoom) < EPSILON) {
				camera.zoom = updateZoom;
			}
		}
		// Keep the zoomed-in view inside the world bounds
		if (camera.zoom < 1) {
			// Half the visible width is zoom*400, so at zoom 0.5 x stays within 200..600.
			if (camera.position.x < camera.zoom * WIDTH / 2) {
				camera.position.x = camera.zoom * WIDTH / 2;
			} else if (camera.position.x > WIDTH - camera.zoom * WIDTH / 2) {
				camera.position.x = WIDTH - camera.zoom * WIDTH / 2;
			}
			if (camera.position.y < camera.zoom * HEIGHT / 2) {
				camera.position.y = camera.zoom * HEIGHT / 2;
			} else if (camera.position.y > HEIGHT - camera.zoom * HEIGHT / 2) {
				camera.position.y = HEIGHT - camera.zoom * HEIGHT / 2;
			}
		} else {
			// When not zoomed in, the view is pinned to the world centre.
			camera.position.x=WIDTH/2;
			camera.position.y=HEIGHT/2;
		}
	}

}

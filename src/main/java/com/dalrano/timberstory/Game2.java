/*
 * Runs the second mini-game, a top-down drive in which the car stays at the centre of the screen
 * and the Box2D map body moves beneath it. Touches on a full-screen image record which half of the
 * screen is pressed and for how long. Each draw call steps the physics world, turns the car, eases
 * the map's velocity toward the reverse of the car's heading, and mirrors the map body into the
 * map image at 100 pixels per metre. The world's contact listener maps fixture categories to
 * outcomes: the track boundaries end the game, the start strip loads wood and the end strip adds
 * it to the score. show must run first, because it pays the entry cost and calls initGame, which
 * resets the round and picks the car.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Random;

public class Game2 extends Group {
	/**
	 * Set by touchDown and cleared by touchUp or by a drag that leaves the 480×800 area; while it
	 * is set, draw ramps counttouch up and lowers the speed.
	 */
	private boolean istouching = false;
	private boolean isGameStart;
	private boolean isGameOver;
	private boolean isGamePause;
	private float touchx;
	/**
	 * Serves both as the cap on counttouch and as the divisor that eases the map velocity in draw.
	 * It starts at 6, 12 or 18 depending on the car and grows by 3 on each load and each delivery,
	 * so the largest turn step goes from 1.75° to 3.25° per frame, but responses get slower.
	 */
	private int ctrol = 6;
	int counttext = 0;
	int counttouch = 0;
	float fcurrentAngle;
	int icurrentAngle;
	int index = 0;
	Random random = new Random();
	/**
	 * Per-car offsets (indexed by selected car 0..2) for the exhaust puff images; puffdistance
	 * scales how far behind the car along the heading a puff spawns.
	 */
	final float[] puffx = { 17f, 18.5f, 18f };
	final float[] puffy = { 24.5f, 34.5f, 39.5f };
	final float[] puffdistance = { 24.5f, 26f, 39.5f };
	/**
	 * Zero-gravity world; its contact callbacks fire inside world.step, so gameover and the wood
	 * handlers run during draw.
	 */
	private World world = new World(new Vector2(0, 0), true);
	private Body bodyGame2Car;
	public int thiswood;

	private Body bodyGame2Map;
	private Body bodyGame2Car1;
	private Body bodyGame2Car2;
	private Body bodyGame2Car3;
	private Image imGame2Car;
	private Image imGame2Car1;
	private Image imGame2Car2;
	private Image imGame2Car3;
	private Game2Map imGame2Map;
	private Image imFullScreenTouch;
	private boolean isGameOverOnlyOnce;
	private Image[] imPuffs;

	private float initangle;
	private float initspeed;
	private int carcount;
	private int carwood;
	public Game2UI game2ui;
	public Game2UIPause game2uipause;
	public Game2UIOver game2uiover;

	/**
	 * All three car bodies and images are built once, and selectCar later enables only one pair.
	 * Children are added in paint order, so the touch image sits above the map, cars and puffs but
	 * below the UI.
	 */
	public Game2() {
		bodyGame2Map = Game2Body.getGame2BoxMap(world);
		bodyGame2Car1 = Game2Body.getGame2BoxCar1(world);
		bodyGame2Car2 = Game2Body.getGame2BoxCar2(world);
		bodyGame2Car3 = Game2Body.getGame2BoxCar3(world);
		imGame2Car1 = Resources.showImage("g2car0");
		imGame2Car2 = Resources.showImage("g2car1");
		imGame2Car3 = Resources.showImage("g2car2");
		imGame2Map = new Game2Map();
		imFullScreenTouch = Resources.showImage("a0nothing", 0, 0, 480, 800);
		game2ui = new Game2UI();
		game2uipause = new Game2UIPause();
		game2uiover = new Game2UIOver();
		setPosition(0, 0);
		addActor(imGame2Map);
		addActor(imGame2Car1);
		addActor(imGame2Car2);
		addActor(imGame2Car3);
		imPuffs = new Image[3];
		for (int i = 0; i < 3; i++) {
			imPuffs[i] = Resources.showImage("g2caryy");
			imPuffs[i].setScale(1f);
			addActor(imPuffs[i]);
		}
		addActor(imFullScreenTouch);
		addActor(game2ui);

		imFullScreenTouch.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The first touch starts the simulation; draw does nothing until then.
				if (!isGameStart) {
					isGameStart = true;
				}
				istouching = true;
				touchx = x;
				// Each new press restarts the steering ramp, so a turn always begins with the
				// smallest step.
				counttouch = 0;
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				istouching = false;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Dragging outside the 480×800 area acts like a release.
				if (hit(x, y)) {
					touchx = x;
				} else {
					istouching = false;
				}
			}

			public boolean hit(float x, float y) {
				if (x > 0 && x < 480 && y > 0 && y < 800) {
					return true;
				}
				return false;
			}
		});

		world.setContactListener(new ContactListener() {
			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void beginContact(Contact contact) {
				// Only fixture A's category is read. As Game2Body assigns them, 1 is a track
				// boundary, 2 the start strip and 4 the end strip; any other category, such as the
				// car's 8, does nothing.
				switch (contact.getFixtureA().getFilterData().categoryBits) {
				case 1:
					gameover();
					break;
				case 2:
					gamewoodon();
					break;
				case 4:
					gamewoodoff();
					break;
				}
			}
		});
	}

	public void show() {
		// Playing costs Setting.GAME2WOOD from the first game's wood; without enough wood, control
		// returns to game 0 and this group is never added to the stage.
		if (Setting.getGame1allwood() >= Setting.GAME2WOOD) {
			Setting.addGame1Wood(-Setting.GAME2WOOD);
			((ScreenTimber) ((Game) Gdx.app.getApplicationListener()).currentScreen).stage
					.addActor(this);
			Resources.setAtlasDrawable(Resources.imBackground, "g2map");
			initGame();
			game2ui.initShow();
			Doodle.closeFeatrueView();
		} else {
			ScreenTimber.setGame(0);
		}
	}

	/**
	 * The map body goes to (-0.30, -8) m and its image to (-30, -800) px, which puts the car's
	 * fixed point (2.4, 4.0) at map-local (2.7, 12.0), between the outer wall at x 1.3 and the
	 * inner wall at x 4.16.
	 */
	public void initGame() {
		thiswood = 0;
		carwood = 0;
		carcount = 0;
		ctrol = 6;
		isGameOverOnlyOnce = true;
		isGameStart = false;
		isGameOver = false;
		isGamePause = false;
		initspeed = 2.0f;
		initangle = 0;
		counttouch = 0;
		vx = 0;
		vy = 0;
		imGame2Map.setRoadPositon(0);
		imGame2Map.setPosition(-30f, -800f);
		bodyGame2Map.setTransform(-0.30f, -8f, 0);
		// This uses 2.0; the per-car speed chosen in selectCar then takes over through the easing
		// in draw.
		bodyGame2Map.setLinearVelocity(0, -initspeed);
		bodyGame2Map.setLinearDamping(0);
		selectCar();
	}

	/**
	 * Expects Setting.getSlectedCar() to return 0, 1 or 2. Every car body is deactivated so that
	 * only the chosen one takes part in contacts, and that body is placed at (2.4, 4.0) m with its
	 * image centred at (240, 400).
	 */
	private void selectCar() {
		int selectedCar = Setting.getSlectedCar();
		bodyGame2Car1.setActive(false);
		bodyGame2Car2.setActive(false);
		bodyGame2Car3.setActive(false);

		imGame2Car1.setVisible(false);
		imGame2Car2.setVisible(false);
		imGame2Car3.setVisible(false);

		Resources.setAtlasDrawable(imGame2Car1, "g2car0");
		Resources.setAtlasDrawable(imGame2Car2, "g2car1");
		Resources.setAtlasDrawable(imGame2Car3, "g2car2");

		game2ui.imaddwoodcount.setText("0");

		if (selectedCar == 0) {
			bodyGame2Car = bodyGame2Car1;
			imGame2Car = imGame2Car1;
			ctrol = 6;
			initspeed = 2;
		} else if (selectedCar == 1) {
			bodyGame2Car = bodyGame2Car2;
			imGame2Car = imGame2Car2;
			ctrol = 12;
			initspeed = 2.5f;
		} else if (selectedCar == 2) {
			bodyGame2Car = bodyGame2Car3;
			imGame2Car = imGame2Car3;
			ctrol = 18;
			initspeed = 3;
		}
		bodyGame2Car.setActive(true);
		imGame2Car.setVisible(true);
		bodyGame2Car.setTransform(2.4f, 4.0f, 0);
		imGame2Car.setPosition(240 - imGame2Car.getWidth() / 2,
				400 - imGame2Car.getHeight() / 2);
		imGame2Car.setRotation(0);

		for (int i = 0; i < 3; i++) {
			imPuffs[i].setScale(0);
		}
		game2uipause.remove();
		game2uiover.remove();
	}

	/**
	 * 接触起点
	 */
	private void gamewoodon() {
		if (Setting.isBadSound()) {
			Setting.slagcar = true;
		} else {
			Setting.playSound("load");
		}
		Resources.setAtlasDrawable(game2ui.uigame2goal, "uigame2end");
		// Loads only when the car is empty, and each trip carries 5 more than the last: on the
		// third trip (carcount 2) carwood is 10 plus the per-car base. The road code is 1 only on
		// the first trip; later codes such as 11 fall to Game2Map's default.
		if (carwood == 0) {
			carwood = carcount * 5 + Setting.getcarperwood();
			ctrol += 3;
			imGame2Map.setRoadPositon(carcount * 10 + 1);
		}
		// Switches to the loaded car images; gamewoodoff switches them back.
		Resources.setAtlasDrawable(imGame2Car1, "g2carx0");
		Resources.setAtlasDrawable(imGame2Car2, "g2carx1");
		Resources.setAtlasDrawable(imGame2Car3, "g2carx2");
		game2ui.imtimewood.addAction(getWoodActions());
	}

	/**
	 * Blinks three times over 1.8 s, each cycle being a 0.2 s fade in, a 0.2 s hold and a 0.2 s
	 * fade out.
	 */
	public Action getWoodActions() {
		return Actions.repeat(3,
				Actions.sequence(Actions.fadeIn(0.2f),
						Actions.delay(0.2f), Actions.fadeOut(0.2f)));
	}

	/**
	 * 接触终点
	 */
	private void gamewoodoff() {
		if (Setting.isBadSound()) {
			Setting.slagcar = true;
		} else {
			Setting.playSound("load");
		}
		Resources.setAtlasDrawable(game2ui.uigame2goal, "uigame2start");
		// Delivers only a carried load. carcount is incremented before the road code is computed,
		// so the code is 2 after the first trip and 12, 22 and so on afterwards.
		if (carwood != 0) {
			game2ui.imaddwood.addAction(getWoodActions());
			game2ui.imaddwoodcount.addAction(getWoodActions());
			game2ui.imaddwoodcount.setText("" + carwood);
			thiswood += carwood;
			carwood = 0;
			carcount++;
			game2ui.uigame2woodcount.setText("" + thiswood);
			ctrol += 3;
			imGame2Map.setRoadPositon((carcount - 1) * 10 + 2);
		}
		Resources.setAtlasDrawable(imGame2Car1, "g2car0");
		Resources.setAtlasDrawable(imGame2Car2, "g2car1");
		Resources.setAtlasDrawable(imGame2Car3, "g2car2");
	}

	/**
	 * 游戏结束
	 */
	private synchronized void gameover() {
		// Several boundary contacts can begin in the same step, so the flag lets only the first
		// one end the game; setting isGameOver stops the stepping in draw.
		if (isGameOverOnlyOnce) {
			isGameOverOnlyOnce = false;
			Setting.playSound("fail01");
			bodyGame2Map.setLinearVelocity(0, 0);
			isGameOver = true;
			addActor(game2uiover);
			game2uiover.initShow();
		}
	}

	float vx, vy;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Physics and movement advance only here, between the first touch and a pause or game
		// over, using the frame time as the step.
		if (isGameStart && !isGamePause && !isGameOver) {
			// 模拟世界
			world.step(Gdx.app.getGraphics().getDeltaTime(), 6, 2);

			// 经过的时间
			if (istouching) {
				// While the screen is held, the speed drops by 0.03 per second until counttouch
				// reaches ctrol, then stays put.
				counttouch++;
				if (counttouch < ctrol) {
					// 按住屏幕时的速度
					initspeed -= Gdx.app.getGraphics().getDeltaTime() * 0.03f;
				} else {
					counttouch = ctrol;
				}
			} else {
				// After release, counttouch falls by 2 per frame, so a turn fades twice as fast as
				// it built up, and the speed rises by 0.03 per second.
				counttouch -= 2;
				if (counttouch > ctrol) {
					counttouch = ctrol;
				}
				if (counttouch < 0) {
					counttouch = 0;
				}
				// 放开屏幕时的速度
				initspeed += Gdx.app.getGraphics().getDeltaTime() * 0.03f;
			}
			// The car body only turns at its fixed point; the map carries all the motion.
			initangle = getAngle(touchx, initangle, counttouch);
			bodyGame2Car.setTransform(2.4f, 4.0f,
					(float) (initangle * Math.PI / 180));
			vx = bodyGame2Map.getLinearVelocity().x;
			vy = bodyGame2Map.getLinearVelocity().y;
			// Moves the map's velocity a 1/ctrol share of the way toward (speed·sin, −speed·cos).
			// For example, with ctrol 6, vx 0 and a target of 2, vx becomes 0.333; at angle 0 the
			// map slides down, so the car appears to drive up.
			bodyGame2Map.setLinearVelocity(vx + (getvx() - vx) / ctrol,
					vy + (getvy() - vy) / ctrol);
			imGame2Map.setPosition(bodyGame2Map.getPosition().x * 100,
					bodyGame2Map.getPosition().y * 100);

			imGame2Car.setRotation(initangle);

			counttext++;
			// Every third frame adds a puff and updates the speed label, which shows
			// initspeed×40−40 padded with zeros and cut to 5 characters: initspeed 2.5 gives
			// 60.00.
			if (counttext % 3 == 0) {
				addPuff(vx, vy);
				game2ui.uigame2speed
						.setText(((initspeed * 40f - 40f) + "000000").subSequence(0, 5));
				counttext = 0;
			}

		}
	}

	public void addPuff(float vx, float vy) {
		// Cycles through the three puff images; because index starts at 0, the first puff uses
		// image 1.
		index++;
		if (index >= 3) {
			index = 0;
		}
		Image puff = imPuffs[index];
		puff.clearActions();
		// The puff starts at a per-car point on the car image, shifted along (sin, −cos) of the
		// heading. It then drifts further that way by 20–60 px over 0.2 s while growing to 1.2 and
		// fading.
		puff.setPosition(imGame2Car.getX()
				+ puffx[Setting.getSlectedCar()] - 6.5f + getvxx()
				* puffdistance[Setting.getSlectedCar()], imGame2Car.getY()
				+ puffy[Setting.getSlectedCar()] - 6.5f + getvyy()
				* puffdistance[Setting.getSlectedCar()]);
		puff.setScale(1f);
		puff.setColor(1, 1, 1, 1);
		puff.addAction(Actions.parallel(Actions.moveBy(
				getvxx() * 40f * (random.nextFloat() + 0.5f),
				getvyy() * 40f * (random.nextFloat() + 0.5f), 0.2f),
				Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.fadeOut(0.2f)));
	}

	/**
	 * The right half of the screen lowers the angle and the left half raises it, by counttouch/8 +
	 * 1 degrees. Adding 3600 keeps the value positive for the integer modulo, and the fraction is
	 * added back afterwards: 359.5 + 2 = 361.5 becomes 3961.5, 3961 % 360 = 1, so the result is
	 * 1.5.
	 */
	private float getAngle(float touchx, float currentAngle, int counttouch) {
		if (counttouch > 0) {
			if (counttouch > ctrol) {
				counttouch = ctrol;
			}
			float f;
			if (touchx > 240) {
				f = currentAngle - (counttouch / 8f + 1f);
			} else {
				f = currentAngle + (counttouch / 8f + 1f);
			}
			f += 3600;
			icurrentAngle = (int) f;
			fcurrentAngle = f - icurrentAngle;
			f = icurrentAngle % 360;
			currentAngle = f + fcurrentAngle;
		}
		return currentAngle;
	}

	/**
	 * Unit vector of the map's travel direction, used to place puffs; getvx and getvy scale it by
	 * initspeed.
	 */
	private float getvxx() {
		return (float) Math.sin((float) (initangle * Math.PI / 180));
	}

	private float getvyy() {
		return -(float) Math.cos((float) (initangle * Math.PI / 180));
	}

	private float getvx() {
		return (float) (initspeed * Math.sin((float) (initangle * Math.PI / 180)));
	}

	private float getvy() {
		return -(float) (initspeed * Math.cos((float) (initangle * Math.PI / 180)));
	}

	public boolean isGamePause() {
		return isGamePause;
	}

	public void setGamePause(boolean isGamePause) {
		this.isGamePause = isGamePause;
	}

	/**
	 * Decides by which overlay is attached: with the pause overlay it resumes, with the game-over
	 * overlay it leaves for game 0, and otherwise it pauses and shows the pause overlay.
	 */
	public void keyback() {
		if (game2uipause.hasParent()) {
			game2uipause.remove();
			Setting.playMusic(2);
			ScreenTimber.game2.setGamePause(false);
			ScreenTimber.game2.game2ui.startGame();
		} else if (game2uiover.hasParent()) {
			game2uiover.remove();
			ScreenTimber.setGame(0);
		} else {
			Setting.playBtSound();
			addActor(ScreenTimber.game2.game2uipause);
			Setting.playMusic(-1);
			ScreenTimber.game2.game2uipause.initShow();
			ScreenTimber.game2.setGamePause(true);
		}
	}

}

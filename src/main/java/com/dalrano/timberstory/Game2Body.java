/*
 * Creates the Box2D bodies for the second mini-game: one kinematic body holding the whole track,
 * and one dynamic sensor box for each of three cars. The track gets three closed chain loops in
 * category 1 (outer edge, inner island and a small ring) and two thin quadrilaterals in categories
 * 2 and 4, which Game2's listener treats as the start and end strips. Every fixture uses mask
 * 0x00FF, so all these categories meet one another. Units are metres; Game2 draws them at 100
 * pixels per metre.
 */
package com.dalrano.timberstory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Game2Body {
	/**
	 * 取地图刚体
	 */
	public static Body getGame2BoxMap(World world) {
		BodyDef bodydef = new BodyDef();
		bodydef.position.set(0, 0);
		// Kinematic, so Game2 can drive it by setting its velocity while contacts never push it.
		bodydef.type = BodyDef.BodyType.KinematicBody;
		Body body = world.createBody(bodydef);

		// createLoop joins the last vertex back to the first, so each corner is listed once.
		ChainShape outsideshape = new ChainShape();
		Vector2[] mapOutline = { new Vector2(4.33f, 5.8199997f),
				new Vector2(10.31f, 5.8199997f), new Vector2(11.38f, 5.2599993f),
				new Vector2(11.77f, 4.199999f), new Vector2(12.04f, 2.7999992f),
				new Vector2(13.15f, 1.2099991f), new Vector2(14.73f, 0.3199997f),
				new Vector2(16.49f, 0.11999893f), new Vector2(18.22f, 0.6899986f),
				new Vector2(19.28f, 1.6000004f), new Vector2(20.0f, 2.6499996f),
				new Vector2(20.35f, 4.299999f), new Vector2(20.21f, 5.4699993f),
				new Vector2(19.54f, 6.9299994f), new Vector2(18.26f, 8.099999f),
				new Vector2(17.03f, 8.62f), new Vector2(16.04f, 8.719999f),
				new Vector2(15.03f, 9.219999f), new Vector2(14.61f, 10.16f),
				new Vector2(14.61f, 16.14f), new Vector2(14.04f, 17.81f),
				new Vector2(12.83f, 18.869999f), new Vector2(11.45f, 19.21f),
				new Vector2(4.45f, 19.21f), new Vector2(2.6f, 18.55f),
				new Vector2(1.52f, 17.27f), new Vector2(1.3f, 16.189999f),
				new Vector2(1.3f, 8.559999f), new Vector2(2.05f, 6.959999f),
				new Vector2(2.91f, 6.25f) };
		outsideshape.createLoop(mapOutline);
		// One FixtureDef is reused, with its shape and filter overwritten before each
		// createFixture.
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = outsideshape;
		fixturedef.filter.categoryBits = 0x0001;
		fixturedef.filter.maskBits = 0x00FF;
		body.createFixture(fixturedef);

		ChainShape insideshape = new ChainShape();
		Vector2[] mapInside = { new Vector2(4.16f, 10.139999f),
				new Vector2(4.6f, 9.2f), new Vector2(5.45f, 8.709999f),
				new Vector2(10.14f, 8.709999f), new Vector2(11.21f, 9.139999f),
				new Vector2(11.74f, 10.03f), new Vector2(11.74f, 14.789999f),
				new Vector2(11.37f, 15.74f), new Vector2(10.5f, 16.33f),
				new Vector2(5.56f, 16.33f), new Vector2(4.66f, 15.929999f),
				new Vector2(4.16f, 15.07f) };
		insideshape.createLoop(mapInside);
		fixturedef.shape = insideshape;
		fixturedef.filter.categoryBits = 0x0001;
		fixturedef.filter.maskBits = 0x00FF;
		body.createFixture(fixturedef);

		// A third boundary loop around a small island next to the end strip; being category 1,
		// touching it also ends the game.
		ChainShape circleShape = new ChainShape();
		Vector2[] mapCircle = { new Vector2(16.13f, 2.959999f),
				new Vector2(16.87f, 3.2199993f), new Vector2(17.27f, 3.6499996f),
				new Vector2(17.49f, 4.4399986f), new Vector2(17.31f, 5.1099997f),
				new Vector2(16.77f, 5.6799994f), new Vector2(16.01f, 5.9299994f),
				new Vector2(15.26f, 5.66f), new Vector2(14.73f, 5.0199995f),
				new Vector2(14.61f, 4.25f), new Vector2(14.9f, 3.4899998f),
				new Vector2(15.41f, 3.1099987f) };
		circleShape.createLoop(mapCircle);
		fixturedef.shape = circleShape;
		fixturedef.filter.categoryBits = 0x0001;
		fixturedef.filter.maskBits = 0x00FF;
		body.createFixture(fixturedef);

		// A strip about 0.25 m thick running from near the outer corner (2.6, 18.55) to near the
		// inner corner (4.66, 15.93), so it spans the road; category 2 loads wood.
		PolygonShape polygonshapestart = new PolygonShape();
		Vector2[] arraystart = { new Vector2(2.27f, 18.539999f),
				new Vector2(4.89f, 15.92f), new Vector2(5.07f, 16.099998f),
				new Vector2(2.45f, 18.72f) };
		polygonshapestart.set(arraystart);
		fixturedef.shape = polygonshapestart;
		fixturedef.filter.categoryBits = 0x0002;
		fixturedef.filter.maskBits = 0x00FF;
		body.createFixture(fixturedef);

		// The same kind of strip, running between the ring and the outer edge; category 4 delivers
		// wood.
		PolygonShape polygonshapeend = new PolygonShape();
		Vector2[] arrayend = { new Vector2(16.49f, 3.7399998f),
				new Vector2(19.1f, 1.1299992f), new Vector2(19.27f, 1.2999992f),
				new Vector2(16.66f, 3.9099998f) };
		polygonshapeend.set(arrayend);
		fixturedef.shape = polygonshapeend;
		fixturedef.filter.categoryBits = 0x0004;
		fixturedef.filter.maskBits = 0x00FF;
		body.createFixture(fixturedef);

		// Box2D copies shape data into each fixture, so the shapes can be disposed once every
		// fixture exists.
		outsideshape.dispose();
		insideshape.dispose();
		circleShape.dispose();
		polygonshapestart.dispose();
		polygonshapeend.dispose();
		return body;
	}

	/**
	 * 取汽车1刚体
	 */
	public static Body getGame2BoxCar1(World world) {
		// Starts at (2.4, 4.0) m, the point where Game2 keeps the car. The box is 0.4 × 0.56 m,
		// which is 40 × 56 px at Game2's scale.
		BodyDef bodydef = new BodyDef();
		bodydef.position.set(2.4f, 4.0f);
		bodydef.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(bodydef);

		PolygonShape polygonshape = new PolygonShape();
		Vector2[] array = { new Vector2(-0.2f, -0.28f), new Vector2(0.2f, -0.28f),
				new Vector2(0.2f, 0.28f), new Vector2(-0.2f, 0.28f) };
		polygonshape.set(array);
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = polygonshape;
		fixturedef.filter.categoryBits = 0x0008;
		fixturedef.filter.maskBits = 0x00FF;
		// As a sensor it reports contacts but gets no collision response.
		fixturedef.isSensor = true;
		body.createFixture(fixturedef);
		polygonshape.dispose();
		return body;
	}

	/**
	 * 取汽车2刚体
	 */
	public static Body getGame2BoxCar2(World world) {
		// Same as car 1, but 0.8 m long.
		BodyDef bodydef = new BodyDef();
		bodydef.position.set(2.4f, 4.0f);
		bodydef.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(bodydef);

		PolygonShape polygonshape = new PolygonShape();
		Vector2[] array = { new Vector2(-0.2f, -0.40f), new Vector2(0.2f, -0.40f),
				new Vector2(0.2f, 0.40f), new Vector2(-0.2f, 0.40f) };
		polygonshape.set(array);
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = polygonshape;
		fixturedef.filter.categoryBits = 0x0008;
		fixturedef.filter.maskBits = 0x00FF;
		fixturedef.isSensor = true;
		body.createFixture(fixturedef);
		polygonshape.dispose();
		return body;
	}

	/**
	 * 取汽车3刚体
	 */
	public static Body getGame2BoxCar3(World world) {
		// Same as car 1, but 0.92 m long, the longest of the three.
		BodyDef bodydef = new BodyDef();
		bodydef.position.set(2.4f, 4.0f);
		bodydef.type = BodyDef.BodyType.DynamicBody;
		Body body = world.createBody(bodydef);

		PolygonShape polygonshape = new PolygonShape();
		Vector2[] array = { new Vector2(-0.2f, -0.46f), new Vector2(0.2f, -0.46f),
				new Vector2(0.2f, 0.46f), new Vector2(-0.2f, 0.46f) };
		polygonshape.set(array);
		FixtureDef fixturedef = new FixtureDef();
		fixturedef.shape = polygonshape;
		fixturedef.filter.categoryBits = 0x0008;
		fixturedef.filter.maskBits = 0x00FF;
		fixturedef.isSensor = true;
		body.createFixture(fixturedef);
		polygonshape.dispose();
		return body;
	}
}

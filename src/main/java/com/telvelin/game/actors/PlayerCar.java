package com.telvelin.game.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.utils.Assets;

/**
 * The player's car, near the bottom of the road. GameScreen sets its speed; the phone's tilt steers
 * it across the road.
 */
public class PlayerCar extends Image {

	/**
	 * Public, because GameScreen and the tests write it directly.
	 */
	public int speed;

	private Traffic traffic;
	private Rectangle bounds = new Rectangle();

	public PlayerCar(Traffic traffic) {
		super(Assets.car_player);
		this.traffic = traffic;
		// Starts centred on the middle lane.
		setPosition(traffic.lane1 - getWidth() / 2, 120);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Steering works only in state 0; the tests read 1 as paused and 3 as over.
		if (GameScreen.STATE == 0) {
			// In portrait the accelerometer's x is negative when the phone leans right. The car's
			// centre stays between the outer lanes, so it never leaves the road.
			float x = getX() - Gdx.input.getAccelerometerX() * 2;
			setX(MathUtils.clamp(x, traffic.lane0 - getWidth() / 2, traffic.lane2 - getWidth() / 2));
		}
	}

	public Rectangle getBounds() {
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}
}

package com.telvelin.game.actors;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.utils.Assets;

/**
 * A car of the traffic, driving down its lane slower than the player, so it comes down the screen.
 */
public class EnemyCar extends Image {

	// Below the player's lowest cruising speed of 40.
	private static final int SPEED = 30;

	private Rectangle bounds = new Rectangle();

	public EnemyCar(float x, float y) {
		super(Assets.car_enemy);
		setPosition(x - getWidth() / 2, y);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	/**
	 * Moves by the player's speed less its own, in Road's units per frame.
	 */
	public void updateSpeed(int playerSpeed) {
		// Per frame, regardless of delta: at player speed 120 a car moves (120 - 30) * 0.16 = 14.4
		// down each frame, and at 40 it moves 1.6.
		moveBy(0, -(playerSpeed - SPEED) * 0.16f);
	}

	public Rectangle getBounds() {
		// One Rectangle is reused, so a returned value changes on the next call.
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Knocked away to the side and end it was hit from, spinning, then gone.
	 */
	public void crash(boolean right, boolean top) {
		// The move and the spin run together for 0.6 s; removeActor then takes the car off its
		// parent.
		addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(right ? 300 : -300, top ? 150 : -150, 0.6f),
						Actions.rotateBy(right ? -720 : 720, 0.6f)),
				Actions.removeActor()));
	}
}

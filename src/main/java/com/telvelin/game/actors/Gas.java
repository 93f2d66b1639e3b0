package com.telvelin.game.actors;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.utils.Assets;

/**
 * A pickup lying on the road: type 1 gives the tail, 2 the shield, 3 both.
 */
public class Gas extends Image {

	private int type;
	private Rectangle bounds = new Rectangle();

	public Gas(float x, float y) {
		super(Assets.gas);
		setPosition(x - getWidth() / 2, y);
		// Both ends are included, so each type comes about a third of the time.
		type = MathUtils.random(1, 3);
	}

	/**
	 * Moves with the road.
	 */
	public void updateSpeed(int speed) {
		// Full road speed, per frame: at 120 it moves 19.2 down each frame.
		moveBy(0, -speed * 0.16f);
	}

	public Rectangle getBounds() {
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}

	public int getType() {
		return type;
	}
}

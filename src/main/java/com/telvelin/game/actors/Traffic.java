/*
 * Runs the play field: a clipped table holding the scrolling road, the player car, spawned enemy
 * cars and pickups, and the tail and shield effects. While GameScreen.STATE is 0, each act spawns
 * an object every 1.5 s, advances the road and every object by the player's speed, and tests each
 * object against the player car. A crash sets STATE to 3 unless the shield is up, and a pickup
 * starts tail or shield countdowns. GameScreen reads playerCar and tail to drive speed.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.utils.Assets;

import java.util.Iterator;

public class Traffic extends Table {
	/**
	 * X positions of the three lanes; spawnCar picks one at random for each new object.
	 */
	public final float lane2 = 390;
	public final float lane1 = 240;
	public final float lane0 = 90;

	private Road road;
	private Animator tailImg;
	public PlayerCar playerCar;
	private Array<Actor> objects;

	private Image protectImg;

	/**
	 * Nano time of the last spawn; because it starts at zero, the first running frame spawns at
	 * once.
	 */
	private long lastCarTime = 0;

	private int enemyCount;

	public boolean tail;
	/**
	 * Countdowns are ints, so subtracting a frame delta under one second truncates to a drop of 1
	 * per frame, making 1000 roughly a thousand frames.
	 */
	private int tailTime;
	private boolean protect;
	private int protectTime;

	public Traffic() {
		setSize(MyGame.WIDTH, MyGame.HEIGHT);
		setBounds(0, 0, MyGame.WIDTH, MyGame.HEIGHT);
		setClip(true);

		// Children draw in insertion order: road at the bottom, tail under the car, shield over
		// it, and spawned objects, added later, above all of these.
		road = new Road();
		addActor(road);

		tailImg = new Animator("tail", 1, 3);
		tailImg.setVisible(false);
		tailImg.setSize(64, 52);
		addActor(tailImg);

		playerCar = new PlayerCar(this);
		addActor(playerCar);

		objects = new Array<Actor>();

		protectImg = new Image(Assets.protect);
		protectImg.setSize(150, 150);
		protectImg.setOrigin(protectImg.getWidth() / 2,
				protectImg.getHeight() / 2);
		protectImg.setVisible(false);
		addActor(protectImg);

		enemyCount = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// 0: running
		if (GameScreen.STATE == 0) {

			if (TimeUtils.nanoTime() - lastCarTime > 1.5e9f) {
				spawnCar();
			}

			road.updateSpeed(playerCar.speed);

			Iterator<Actor> iter = objects.iterator();
			while (iter.hasNext()) {
				Actor object = iter.next();
				if (object instanceof EnemyCar) {
					EnemyCar enemyCar = (EnemyCar) object;
					enemyCar.updateSpeed(playerCar.speed);
					// An object whose top edge has passed below y 0 is fully off screen and is
					// dropped from both the list and the table.
					if (enemyCar.getBounds().y + enemyCar.getHeight() <= 0) {
						iter.remove();
						removeActor(enemyCar);
					}
					if (enemyCar.getBounds().overlaps(playerCar.getBounds())) {
						Assets.playSound(Assets.sound_hurt);
						iter.remove();
						// Crash direction follows where the enemy sits relative to the player; for
						// example, an enemy right of and above the player gives crash(true, true).
						if (enemyCar.getX() > playerCar.getX()) {
							if (enemyCar.getY() > playerCar.getY()) {
								enemyCar.crash(true, true);
							} else {
								enemyCar.crash(true, false);
							}
						} else {
							if (enemyCar.getY() > playerCar.getY()) {
								enemyCar.crash(false, true);
							} else {
								enemyCar.crash(false, false);
							}
						}
						// 3: game over
						if (!protect) {
							GameScreen.STATE = 3;
						}

					}

				} else if (object instanceof Gas) {
					Gas gas = (Gas) object;
					gas.updateSpeed(playerCar.speed);
					if (gas.getBounds().y + gas.getHeight() <= 0) {
						iter.remove();
						removeActor(gas);
					}
					if (gas.getBounds().overlaps(playerCar.getBounds())) {
						Assets.playSound(Assets.sound_click);
						// Type 1 grants the tail, 2 the shield, and 3 both, with each reset to
						// 1000.
						if (gas.getType() == 1) {
							tail = true;
							tailTime = 1000;
						}
						if (gas.getType() == 2) {
							protect = true;
							protectTime = 1000;
						}
						if (gas.getType() == 3) {
							protect = true;
							protectTime = 1000;
							tail = true;
							tailTime = 1000;
						}
						iter.remove();
						gas.remove();
					}
				}
			}
			if (tail)
				tailImg.setPosition(playerCar.getX() + playerCar.getWidth()
						/ 2 - tailImg.getWidth() / 2 - 35, playerCar.getY()
						- tailImg.getHeight() - 25);
			if (tail && !tailImg.isVisible())
				tailImg.setVisible(true);
			tailTime -= delta;
			if (tailTime <= 0) {
				tailImg.setVisible(false);
				tail = false;
			}
			if (protect)
				protectImg.setPosition(playerCar.getX() + playerCar.getWidth()
						/ 2 - protectImg.getWidth() / 2,
						playerCar.getY() + playerCar.getHeight() / 2
								- protectImg.getHeight() / 2);
			if (protect && !protectImg.isVisible()) {
				protectImg.setVisible(true);
				// The endless spin (360 degrees per 0.1 s) is added only when the shield first
				// becomes visible and is cleared when it expires, so spins do not stack.
				protectImg.addAction(Actions.forever(Actions.rotateBy(360, 0.1f)));
			}
			protectTime -= delta;
			if (protectTime <= 0) {
				protectImg.setVisible(false);
				protectImg.clearActions();
				protect = false;
			}
		}
	}

	private void spawnCar() {
		int lane = MathUtils.random(0, 2);
		float xPos = 0;
		if (lane == 0)
			xPos = lane0;
		if (lane == 1)
			xPos = lane1;
		if (lane == 2)
			xPos = lane2;

		// every ninth spawn is a pickup instead of a car
		Actor object = null;
		if (enemyCount == 8) {
			object = new Gas(xPos, getHeight());
			enemyCount = 0;
		} else {
			object = new EnemyCar(xPos, getHeight());
			enemyCount++;
		}
		objects.add(object);

		addActor(object);

		lastCarTime = TimeUtils.nanoTime();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(Color.WHITE);
		super.draw(batch, parentAlpha);
	}
}

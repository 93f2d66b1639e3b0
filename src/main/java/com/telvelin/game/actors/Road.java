/*
 * Scrolls a double-height road image down in step with the player's speed and adds to GameScreen's
 * distance counter.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.utils.Assets;

public class Road extends Group {
	private Image bg;

	public Road() {
		setSize(MyGame.WIDTH, MyGame.HEIGHT);
		bg = new Image(Assets.road);
		bg.setHeight(bg.getHeight() * 2);
		addActor(bg);
	}

	public void updateSpeed(int speed) {
		bg.moveBy(0, -speed * 0.16f);
		GameScreen.mile_number_value += (speed * 0.14f / 10.0f);
		// At speed 100 the image drops 16 px per call; once it passes -750 it jumps back to its
		// start position.
		if (bg.getY() < -750)
			bg.addAction(Actions.moveTo(0, 0));
	}
}

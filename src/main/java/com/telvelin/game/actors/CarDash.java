/*
 * Builds a two-gauge dashboard pinned 5 px from the top-left of the 480×800 view. The left needle
 * point0 pivots on its bottom-right corner and the right needle point pivots at its bottom centre.
 * updateSpeed turns both needles to angles computed from the speed.
 */
package com.telvelin.game.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.Assets;

public class CarDash extends Group{

	private Image point;
	private Image point0;
	private float angle;
	
	public CarDash(PlayerCar car){
		setSize(MyGame.WIDTH, Assets.dash.getWidth());
		Image dash0 = new Image(new TextureRegion(Assets.dash0));
		dash0.setPosition(0, getHeight() / 2 - dash0.getHeight() / 2);
		point0 = new Image(new TextureRegion(Assets.dash0_point));
		point0.setPosition(dash0.getX() + 30, dash0.getY());
		point0.setOrigin(point0.getWidth(), 0);
		addActor(dash0);
		addActor(point0);
		
		Image dash = new Image(new TextureRegion(Assets.dash));
		dash.setPosition(MyGame.WIDTH - dash.getWidth(), 0);
		point = new Image(new TextureRegion(Assets.dash_point));
		point.setPosition(dash.getX() + dash.getWidth() / 2 - point.getWidth() / 2, getHeight() / 3);
		point.setOrigin(point.getWidth() / 2, 0);
		point.rotateBy(125);
		addActor(dash);
		addActor(point);
		
		
		setPosition(5, MyGame.HEIGHT - getHeight() - 5);
	}
	
	public void updateSpeed(int speed){
		// Clearing first drops any unfinished rotation so the new target wins.
		point0.clearActions();
		
		// Left needle goes from 0 degrees at speed 0 to -100 at speed 120; e.g. speed 60 gives
		// -50.
		angle = -100f * speed / 120f;
		
		point0.addAction(Actions.rotateTo(angle));
		
		point.clearActions();
		// needle swings either side of its 110 mark
		if(speed < 110){
			// Right needle turns about 1.136 degrees per unit. Speed 0 gives +125, the
			// constructor's start angle; speed 110 gives 0; speed 220 gives -125.
			angle = 500f * (110 - speed) / 220f / 2;
		}
		else{
			angle = -500f * (speed - 110) / 220f / 2;
			
		}
		
		point.addAction(Actions.rotateTo(angle));
	}
}

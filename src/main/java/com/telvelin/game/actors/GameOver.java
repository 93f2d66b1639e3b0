/*
 * Shows a full-screen modal window with retry, rate and menu buttons stacked in rows. Each click
 * plays the click sound and pulses the button to 1.5× and back over 0.4 s. The button's effect
 * runs only after that pulse ends. Retry and menu remove the window and store a newly built
 * GameScreen or MenuScreen in the game's public field before switching to it. Rate opens this
 * app's store page.
 */
package com.telvelin.game.actors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.Assets;

public class GameOver extends Window{

	private Image retry;
	private Image rate;
	private Image menu;
	public GameOver(final MyGame game, WindowStyle style){
		super("over", style);
		
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		// The window is exactly the view size, so this works out to (0, 0).
		setPosition((MyGame.WIDTH - getWidth()) / 2, (MyGame.HEIGHT - getHeight())/ 2);
		setModal(true);
		
		retry = new Image(new TextureRegionDrawable(new TextureRegion(Assets.button_retry)));
		// The origin uses the texture's own size, taken before the image is resized to 96×48.
		retry.setOrigin(retry.getWidth() / 2, retry.getHeight() / 2);
		retry.setWidth(96);
		retry.setHeight(48);
		retry.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound(Assets.sound_click);
				retry.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						// A new GameScreen is built on every retry rather than reusing the one in
						// game.gameScreen.
						remove();
						game.gameScreen = new GameScreen(game);
						game.setScreen(game.gameScreen);
					}
				})));
			}
		});
		
		rate = new Image(new TextureRegionDrawable(new TextureRegion(Assets.button_rate)));
		rate.setOrigin(rate.getWidth() / 2, rate.getHeight() / 2);
		rate.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound(Assets.sound_click);
				rate.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						// The market: URI opens the store app. If no activity can handle it, the
						// web page for the same package id is opened instead.
						try {
							MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW,
					                Uri.parse("market://details?id=" + MyActivity.context.getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW,
					                Uri.parse("http://play.google.com/store/apps/details?id=" + MyActivity.context.getPackageName())));
						}
					}
				})));
				
			}
		});
		
		menu = new Image(new TextureRegionDrawable(new TextureRegion(Assets.button_menu)));
		menu.setOrigin(menu.getWidth() / 2, menu.getHeight() / 2);
		menu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound(Assets.sound_click);
				menu.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
						game.menuScreen = new MenuScreen(game);
						game.setScreen(game.menuScreen);
					}
				})));
			}
		});
		// Each row() starts a new table row, which stacks the three buttons vertically in this
		// order.
		row();
		add(retry);
		row();
		add(rate);
		row();
		add(menu);
	}
}

/*
 * Shows a full-screen modal pause window with resume, menu, rate and sound buttons. Each button
 * pulses to 1.5× and back before it acts. Resume removes the window, resets GameScreen's static
 * hasWindow and STATE, and restarts the engine music. Menu switches to a new MenuScreen and rate
 * opens the store page. The sound button reads and flips the "SOUND" and "MUSIC" entries in the
 * shared MyGame.prefs and swaps its icon to match.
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

public class GamePause extends Window{

	private Image resume;
	private Image rate;
	private Image menu;
	private Image sound;
	public GamePause(final MyGame game, WindowStyle style){
		super("pause", style);
		
		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		setPosition((MyGame.WIDTH - getWidth()) / 2, (MyGame.HEIGHT - getHeight())/ 2);
		setModal(true);
		
		resume = new Image(new TextureRegionDrawable(new TextureRegion(Assets.button_resume)));
		resume.setOrigin(resume.getWidth() / 2, resume.getHeight() / 2);
		// The origin above was taken from the texture size, before this resize to 96×48.
		resume.setWidth(96);
		resume.setHeight(48);
		resume.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Assets.playSound(Assets.sound_click);
				resume.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						remove();
						// Resuming works only through GameScreen's static fields, since this
						// window holds no reference to the screen.
						GameScreen.hasWindow = false;
						GameScreen.STATE = 0;
						Assets.playMusic(Assets.music_engine);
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
						try {
							// Falls back to the web store page when no activity handles the
							// market: URI.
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
		
		// Both drawables are built once and are reused on every toggle.
		final TextureRegionDrawable sound_on = new TextureRegionDrawable(new TextureRegion(Assets.button_sound));
		final TextureRegionDrawable sound_off = new TextureRegionDrawable(new TextureRegion(Assets.button_sound_off));
		
		// The starting icon follows "SOUND", which counts as on when the key is absent.
		sound = new Image(MyGame.prefs.getBoolean("SOUND", true) ? sound_on : sound_off);
		sound.setOrigin(sound.getWidth() / 2, sound.getHeight() / 2);
		sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Unlike the other buttons, no click sound plays before the pulse; it plays after
				// the toggle.
				sound.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						// "MUSIC" is always written with the same value as "SOUND", so after this
						// button the two settings match.
						if(MyGame.prefs.getBoolean("SOUND", true)){
							sound.setDrawable(sound_off);
							MyGame.prefs.putBoolean("SOUND", false);
							MyGame.prefs.putBoolean("MUSIC", false);
						}
						else{
							sound.setDrawable(sound_on);
							MyGame.prefs.putBoolean("SOUND", true);
							MyGame.prefs.putBoolean("MUSIC", true);
						}
						
						// flush writes the preferences to storage; without it the change can be
						// lost when the app ends.
						MyGame.prefs.flush();
						
						Assets.playSound(Assets.sound_click);
					}
				})));
			}
		});
		
		// Rows stack resume, menu, rate and sound from top to bottom.
		row();
		add(resume);
		row();
		add(menu);
		row();
		add(rate);
		row();
		add(sound);
	}
}

/*
 * Serves as the libGDX entry point. create builds the shared AssetManager, calls Assets.load,
 * opens the "CONFIG" preferences and shows a LoadScreen. dispose releases the manager and
 * whichever screens were made. Other classes reach assetManager and prefs as statics, so create
 * must run before they are used.
 */
package com.telvelin.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.telvelin.game.screens.GameScreen;
import com.telvelin.game.screens.LoadScreen;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.Assets;

public class MyGame extends Game {
	
	public static final int WIDTH = 480;
	public static final int HEIGHT = 800;
	
	public static AssetManager assetManager;
	public static Preferences prefs;
	
	private LoadScreen loadScreen;
	public MenuScreen menuScreen;
	public GameScreen gameScreen;
	
	@Override
	public void create() {
		assetManager = new AssetManager();
		Assets.load();		
		prefs = Gdx.app.getPreferences("CONFIG");
		loadScreen = new LoadScreen(this);
		setScreen(loadScreen);
		// Catching the back key keeps Android from closing the app on its own, so the screens can
		// decide what back does.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void dispose() {
		if(assetManager != null){
			assetManager.dispose();
		}
		if(prefs != null){
			prefs = null;
		}
		if(loadScreen != null){
			loadScreen.dispose();
		}
		if(menuScreen != null){
			menuScreen.dispose();
		}
		if(gameScreen != null){
			gameScreen.dispose();
		}
	}
}

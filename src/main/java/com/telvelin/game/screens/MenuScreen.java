/*
 * Builds the main menu: a background plus play, rate, rank and sound buttons, each pulsing in
 * scale on click and acting only once that animation finishes. Play starts a fresh race screen,
 * rate opens the app's market page, rank shows leaderboards, and sound toggles the saved audio
 * preferences. The back key toggles a quit dialog, tracked by the static hasdialog, and hides the
 * ad banner while the dialog is open.
 */
package com.telvelin.game.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.GameQuit;
import com.telvelin.game.utils.Assets;
import com.swarmconnect.Swarm;

public class MenuScreen extends BaseScreen {

	private Image bg;
	private Image play;
	private Image rate;
	private Image rank;
	private Image sound;
	
	private Window gameQuit;
	
	/**
	 * Static, so its value carries over between MenuScreen instances; the constructor does not
	 * reset it.
	 */
	public static boolean hasdialog;
	
	public MenuScreen(MyGame game) {
		super(game);
		
		bg = new Image(Assets.bg_menu);
		play = new Image(Assets.button_play);
		// Centering the origin makes the click pulse grow around the button's middle rather than
		// its lower-left corner.
		play.setOrigin(play.getWidth()/2, play.getHeight()/2);
		play.setPosition(240 - play.getWidth()/2, 305);
		play.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.playSound(Assets.sound_click);
                play.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f), 
                        Actions.run(new Runnable() {

							public void run() {
		                        // A new GameScreen per race gives a fresh Traffic and resets its
		                        // static state.
		                        game.gameScreen = new GameScreen(game);
		                        game.setScreen(game.gameScreen);
		                    }
		                })
                    )
                );                
            }
        });
		
		
		rate = new Image(Assets.button_rate);
		rate.setOrigin(rate.getWidth()/2, rate.getHeight()/2);
		rate.setPosition(240 - rate.getWidth()/2, 180);
		rate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.playSound(Assets.sound_click);
                rate.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f), 
                        Actions.run(new Runnable() {
		                    @Override
		                    public void run() {
		                        // The market URI is tried first; if no activity can handle it,
		                        // ActivityNotFoundException falls back to the same listing as a
		                        // web URL.
		                        try {
		                            MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW,
		                                    Uri.parse("market://details?id="
		                                            + MyActivity.context.getPackageName())));
		                        } catch (ActivityNotFoundException anfe) {
		                            MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW,
		                                    Uri.parse("http://play.google.com/store/apps/details?id="
		                                            + MyActivity.context.getPackageName())));
		                        }
		                    }
		                })
                    )
                );                
            }
        });
        
		
		rank = new Image(Assets.button_rank);
		rank.setOrigin(rank.getWidth()/2, rank.getHeight()/2);
		// Rank and sound sit in a right-hand column at x 408, while play and rate are centered on
		// x 240.
		rank.setPosition(408 - rank.getWidth()/2, 700);
		rank.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Assets.playSound(Assets.sound_click);
                rank.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f), 
                        Actions.run(new Runnable() {
		                    @Override
		                    public void run() {
		                    	Swarm.showLeaderboards();
		                    }
		                })
                    )
                );                
            }
        });
        

		final TextureRegionDrawable sound_on = new TextureRegionDrawable(new TextureRegion(Assets.button_sound));
		final TextureRegionDrawable sound_off = new TextureRegionDrawable(new TextureRegion(Assets.button_sound_off));
		// The starting icon follows the saved SOUND flag, which defaults to true when absent.
		sound = new Image(MyGame.prefs.getBoolean("SOUND", true)? sound_on : sound_off);
		sound.setOrigin(sound.getWidth()/2, sound.getHeight()/2);
		sound.setPosition(408 - sound.getWidth()/2, 100);
		
		sound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                
                // This button pulses to 1.5 instead of 1.2 before toggling.
                sound.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f), 
                        Actions.run(new Runnable() {
		                    @Override
		                    public void run() {
		                    	// The current flag is read again at toggle time, and SOUND and
		                    	// MUSIC are written together; flush persists them before the click
		                    	// sound plays.
		                    	if (MyGame.prefs.getBoolean("SOUND", true)) {
			                        sound.setDrawable(sound_off);
			                        MyGame.prefs.putBoolean("SOUND", false);
			                        MyGame.prefs.putBoolean("MUSIC", false);
		                    	} else {
			                        sound.setDrawable(sound_on);
			                        MyGame.prefs.putBoolean("SOUND", true);
			                        MyGame.prefs.putBoolean("MUSIC", true);
		                    	}
		                        MyGame.prefs.flush();
		                    	Assets.playSound(Assets.sound_click);
		                    }
		                })
                    )
                );                
            }
        });
		
		Window.WindowStyle style = new Window.WindowStyle(new BitmapFont(), new Color(),
                new TextureRegionDrawable(new TextureRegion(Assets.quit_ad_dialog_bg))); 
		// The dialog is built once and reused; keyDown adds it to or removes it from the stage.
		gameQuit = new GameQuit(game, style);
	}
	
	@Override
    public void show () {
        stage.addActor(bg);
        stage.addActor(play);
        stage.addActor(rate);
        stage.addActor(rank);
        stage.addActor(sound);
        

        // The screen is registered before the stage, so its keyDown sees the back key first.
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }
	
	@Override
    public boolean keyDown (int keycode) {
        if (keycode == Keys.BACK ) {
        	// The first back press opens the dialog and hides the banner; the next removes it and
        	// shows the banner again.
        	if (!hasdialog) {
        		MyActivity.showAdBanner(false);
        		stage.addActor(gameQuit);
        		hasdialog = true;
        	} else {
    		   gameQuit.remove();
    		   hasdialog = false;
    		   MyActivity.showAdBanner(true);
        	}
        }
        // Returning false lets the stage process the key as well.
        return false;
    }
}

/*
 * Drives one race: update acts on the shared static STATE, which Traffic sets to 3 on a crash and
 * the back key flips between 0 and 1. Touch input sets isSpeed, which update turns into per-frame
 * speed changes fed to the dash. The distance counter that Road accumulates is shown each frame
 * and submitted to the leaderboard on game over. The pause and game-over windows are added once
 * each, guarded by hasWindow.
 */
package com.telvelin.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.CarDash;
import com.telvelin.game.actors.GameOver;
import com.telvelin.game.actors.GamePause;
import com.telvelin.game.actors.INumber;
import com.telvelin.game.actors.Traffic;
import com.telvelin.game.utils.Assets;
import com.swarmconnect.SwarmLeaderboard;

public class GameScreen extends BaseScreen {

	// 0: running, 1: paused, 3: game over
	public static int STATE;

	public static boolean hasWindow = false;
	public static long mile_number_value;

	private Traffic traffic;
	private CarDash dash;
	private Image mile;

	private INumber mile_number;

	private boolean isSpeed;
	
	protected GamePause gamePause;
    protected GameOver gameOver;
    

	public GameScreen(MyGame game) {
		super(game);

		traffic = new Traffic();
		dash = new CarDash(traffic.playerCar);

		mile = new Image(Assets.mile);
		mile.setPosition(240 - mile.getWidth() / 2, MyGame.HEIGHT - dash.getHeight() / 2);

		mile_number = new INumber(Assets.mile_number);
		mile_number.setPosition(mile.getX() + mile.getWidth() / 2,
				mile.getY() - 30);

		mile_number_value = 0;

		isSpeed = false;

		// Statics outlive the screen, and a new GameScreen is built for each race, so they are
		// reset here.
		STATE = 0;
		hasWindow = false;
		
		Window.WindowStyle stylePause = new Window.WindowStyle(new BitmapFont(), new Color(),
                new TextureRegionDrawable(new TextureRegion(Assets.dialog_window))); 
		gamePause = new GamePause(game, stylePause);
		gameOver = new GameOver(game, stylePause);

	}

	@Override
	public void update() {
		switch (STATE) {
		case 0:
			// Touching raises speed by 1 per update up to 120, or up to 220 with the tail; both
			// checks can fire, so at speed 100 with the tail it becomes 102. Releasing lets it
			// fall by 1 per update down to 40.
			if (isSpeed && traffic.playerCar.speed < 220 && traffic.tail)
				traffic.playerCar.speed++;
			if (isSpeed && traffic.playerCar.speed < 120)
				traffic.playerCar.speed++;
			if (!isSpeed && traffic.playerCar.speed > 40)
				traffic.playerCar.speed--;
			dash.updateSpeed(traffic.playerCar.speed);
			mile_number.setValue(mile_number_value);
			break;
		case 1:
			// These lines run on every update while paused or over; hasWindow makes the window
			// appear only once.
			Assets.stopMusic(Assets.music_run);
			isSpeed = false;
			
			gamePause();
			
			break;
		case 3:
			Assets.stopMusic(Assets.music_run);
			isSpeed = false;
			
			gameOver();

			break;

		default:
			break;
		}
	}

	@Override
	public void show() {
		stage.addActor(traffic);
		stage.addActor(dash);
		stage.addActor(mile);
		stage.addActor(mile_number);
		
		// This screen comes first, so its handlers see events before the stage; keyDown returns
		// false, so the stage still receives keys.
		InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(this);
        inputMultiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(inputMultiplexer);
		
		Assets.playMusic(Assets.music_engine);
		MyActivity.showAdBanner(true);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (STATE == 0) {
			Assets.playMusic(Assets.music_run);
			isSpeed = true;
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		Assets.stopMusic(Assets.music_run);
		isSpeed = false;
		return super.touchUp(screenX, screenY, pointer, button);
	}
	
	public void gamePause() {
		if (!hasWindow) {
			Assets.pauseMusic(Assets.music_engine);
            stage.addActor(gamePause);
            hasWindow = true;
        }
    }
	
	public void gameOver() {
		if (!hasWindow) {
			Assets.stopMusic(Assets.music_engine);
	        stage.addActor(gameOver);
	        // The score is submitted before the counter is reset; a distance of 1000 or more also
	        // shows a full-screen ad.
	        SwarmLeaderboard.submitScore(18121, mile_number_value);
	        hasWindow = true;
	        if (mile_number_value >= 1000)
	        	MyActivity.showAdFull();
	        mile_number_value = 0;
	    }
    }
	
	 @Override
     public boolean keyDown (int keycode) {
         // Back pauses a running race; from pause it removes the window, resumes engine music and
         // clears hasWindow so a later pause can show again. During game over it does nothing
         // here.
         if (keycode == Keys.BACK) {
             if (STATE == 0) {
                 STATE = 1;
             } else if  (STATE == 1) {
                 Assets.playMusic(Assets.music_engine);
                 gamePause.remove();
                 hasWindow = false;
                 STATE = 0;
             }
         }
         return false;
     }
}

package com.telvelin.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.telvelin.game.MyGame;

/**
 * A screen with its own stage over the virtual MyGame.WIDTH×MyGame.HEIGHT. It is also the input
 * processor that the screens put before their stage; its input methods handle nothing.
 */
public class BaseScreen extends InputAdapter implements Screen {

	protected MyGame game;
	protected Stage stage;

	public BaseScreen(MyGame game) {
		this.game = game;
		// The stretch fills the screen at any aspect, so stage units are always
		// MyGame.WIDTH×MyGame.HEIGHT.
		stage = new Stage(new StretchViewport(MyGame.WIDTH, MyGame.HEIGHT));
	}

	/**
	 * Runs each frame before the stage acts and draws.
	 */
	public void update() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Runs before act, so what it changes applies in this frame.
		update();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// True centres the camera, so stage (0,0) is the bottom-left corner.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// A subclass that overrides dispose must call this, or its stage is not disposed.
		stage.dispose();
	}
}

/*
 * Polls the asset manager each frame; once loading finishes, it initializes Assets and switches to
 * a newly built menu screen.
 */
package com.telvelin.game.screens;

import com.telvelin.game.MyGame;
import com.telvelin.game.utils.Assets;

public class LoadScreen extends BaseScreen {

	public LoadScreen(MyGame game) {
		super(game);
	}

	@Override
	public void update() {
		if (MyGame.assetManager.update()) {
			Assets.init();
			game.menuScreen = new MenuScreen(game);
			game.setScreen(game.menuScreen);
		}
	}
}

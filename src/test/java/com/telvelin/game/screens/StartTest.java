/*
 * Checks that launching reaches the menu with every asset loaded and the menu's four buttons on
 * its stage.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.game.MyGame;
import com.telvelin.game.utils.Assets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchLoadsEveryAssetAndShowsTheMenu() {
		GameHost host = new GameHost();

		assertTrue(host.game.getScreen() instanceof MenuScreen);
		// The 32 textures, 2 sounds and 2 music tracks in Assets' lists make 36.
		assertEquals(36, MyGame.assetManager.getLoadedAssets());
		List<Texture> shown = new ArrayList<Texture>();
		// Every actor on the menu stage is cast to an Image with a texture drawable, so any other
		// kind of actor there fails this test.
		for (Actor actor : host.stage().getActors())
			shown.add(((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture());
		assertTrue(shown.contains(Assets.button_play));
		assertTrue(shown.contains(Assets.button_rate));
		assertTrue(shown.contains(Assets.button_rank));
		assertTrue(shown.contains(Assets.button_sound));
	}
}

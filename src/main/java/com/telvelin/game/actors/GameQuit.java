/*
 * Shows a full-screen modal quit dialog. A GameQuitApp list sits above a title image, and yes,
 * more and no buttons share the bottom row. Yes ends the app through Gdx.app.exit. More opens a
 * publisher search in the store. No removes the dialog and clears MenuScreen's static hasdialog
 * flag. These buttons act at once on click, with no pulse animation.
 */
package com.telvelin.game.actors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.screens.MenuScreen;
import com.telvelin.game.utils.Assets;

public class GameQuit extends Window {

	public GameQuit(final MyGame game, WindowStyle style) {
		super("quit", style);

		setWidth(MyGame.WIDTH);
		setHeight(MyGame.HEIGHT);
		setPosition((MyGame.WIDTH - getWidth()) / 2, (MyGame.HEIGHT - getHeight()) / 2);
		setModal(true);

		// With the 480×800 window this gives a 384×600 list.
		GameQuitApp apps = new GameQuitApp(getWidth() * 4 / 5, getHeight() * 3 / 4);
		Image title = new Image(Assets.quit_ad_text);

		// The second drawable is the pressed image, shown while the button is held down.
		ImageButton yes = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.quit_yes)),
				new TextureRegionDrawable(new TextureRegion(Assets.quit_yes_click)));
		yes.setSize(48,24);
		yes.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.exit();
			}
		});

		ImageButton more = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.quit_more)),
				new TextureRegionDrawable(new TextureRegion(Assets.quit_more_click)));
		more.setSize(48,24);
		more.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					// Falls back to the web search page when no activity handles the market: URI.
					MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Studio")));
				} catch (ActivityNotFoundException anfe) {
					MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Example+Studio")));
				}
			}
		});
		
		ImageButton no = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.quit_no)),
				new TextureRegionDrawable(new TextureRegion(Assets.quit_no_click)));
		no.setSize(48,24);
		no.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				remove();
				// Clearing hasdialog lets MenuScreen open the dialog again.
				MenuScreen.hasdialog = false;
			}
		});
		
		// colspan(3) makes the list and title span the three button cells of the last row.
		row().colspan(3);
		add(apps);
		row().colspan(3);
		add(title);
		row();
		add(yes);
		add(more);
		add(no);
	}
}

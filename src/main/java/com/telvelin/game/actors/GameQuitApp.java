/*
 * Lays out a list of other apps as full-width rows. Each row has a background, a name label on the
 * left and a "free" image on the right, and clicking the image opens that app's store page.
 * initApps fills the parallel arrays appNames and packages. The constructor's loop reads both
 * arrays by row index, so initApps must run first and both arrays must match appCount.
 */
package com.telvelin.game.actors;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.utils.Assets;

public class GameQuitApp extends Group{

	private String[] appNames;
	private String[] packages;
	/**
	 * appCount sets both the array sizes and the number of rows; raising it without adding entries
	 * in initApps leaves null names and packages.
	 */
	private int appCount = 6;
	public GameQuitApp(float width, float height){
		
		setWidth(width);
		setHeight(height);
		
		initApps();
		
		for(int i=0;i<appCount;i++){
			// A final copy is needed so each click listener captures its own row's index rather
			// than the loop variable.
			final int index = i;
			Image quit_ad_item_bg = new Image(Assets.quit_ad_item_bg);
			quit_ad_item_bg.setWidth(width);
			// Each row is height/appCount tall, the same as the spacing of the rows.
			quit_ad_item_bg.setHeight(height / appCount);
			// Row i sits at y = i·height/appCount, and y grows upward, so appNames[0] is the
			// bottom row; e.g. height 600 puts the rows at 0, 100, …, 500.
			quit_ad_item_bg.setPosition(getWidth() / 2 - quit_ad_item_bg.getWidth() / 2, i * height / appCount);
			addActor(quit_ad_item_bg);
			
			// Every row creates its own BitmapFont and style, each scaled to 1.5×.
			Label.LabelStyle labelStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
			labelStyle.font.getData().setScale(1.5f, 1.5f);
			Label quit_ad_item_value = new Label(appNames[i], labelStyle);
			quit_ad_item_value.setPosition(quit_ad_item_bg.getX() + 20, quit_ad_item_bg.getY() + quit_ad_item_bg.getHeight() / 2 - quit_ad_item_value.getHeight() / 2);
			addActor(quit_ad_item_value);
			
			
			final Image quit_ad_item_free = new Image(Assets.quit_ad_item_free);
			// A centred origin makes the pulse grow in place.
			quit_ad_item_free.setOrigin(quit_ad_item_free.getWidth() / 2, quit_ad_item_free.getHeight() / 2);
			// The image sits 10 px in from the row's right edge and is centred vertically in the
			// row.
			quit_ad_item_free.setPosition(quit_ad_item_bg.getRight() - quit_ad_item_free.getWidth() - 10, quit_ad_item_bg.getY() + quit_ad_item_bg.getHeight() / 2 - quit_ad_item_free.getHeight() / 2);
			quit_ad_item_free.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					quit_ad_item_free.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.2f),Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
						@Override
						public void run() {
							try {
								MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packages[index])));
							} catch (ActivityNotFoundException anfe) {
								// Uses the same package id on the web store page when the market:
								// URI has no handler.
								MyActivity.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packages[index])));
							}
						}
					})));
				}
			});
			addActor(quit_ad_item_free);
		}
	}
	
	private void initApps(){
		appNames = new String[appCount];
		packages = new String[appCount];
		
		appNames[0] = "Fruits Blitz 2";
		packages[0] = "com.telvelin.fruitsblitz2";
		
		appNames[1] = "Egg Five";
		packages[1] = "com.telvelin.eggfive";
		
		appNames[2] = "Fruits Star";
		packages[2] = "com.telvelin.fruitsstar";
		
		appNames[3] = "Pop Star II";
		packages[3] = "com.telvelin.popstar2";
		
		appNames[4] = "Fruits Blast II";
		packages[4] = "com.telvelin.fruitsblast2";
		
		appNames[5] = "Touch Animal";
		packages[5] = "com.telvelin.touchanimal";
	}
}

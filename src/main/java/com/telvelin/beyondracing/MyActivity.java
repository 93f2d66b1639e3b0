package com.telvelin.beyondracing;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telvelin.game.MyGame;

import adstandin.BannerAd;
import adstandin.FullScreenAd;

/**
 * The launcher activity: runs MyGame, with the ad banner over the bottom of the game's view.
 */
public class MyActivity extends AndroidApplication {

	/**
	 * Set in onCreate before the game is created; the static show methods cast it to MyActivity,
	 * so they must not be called before onCreate.
	 */
	public static Context context;

	private static BannerAd banner;
	private static FullScreenAd fullAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(initializeForView(new MyGame(), new AndroidApplicationConfiguration()));

		// The banner stays hidden until the game asks for it.
		banner = new BannerAd(this);
		banner.setVisibility(View.GONE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Added after the game view, so the banner is the layout's second child and draws over the
		// game; GameHost.banner() reads it as child 1.
		layout.addView(banner, params);

		fullAd = new FullScreenAd(this);
		setContentView(layout);
	}

	/**
	 * The game calls this and showAdFull() from its GL thread; the views change on the UI thread.
	 */
	public static void showAdBanner(final boolean show) {
		((MyActivity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				banner.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	public static void showAdFull() {
		((MyActivity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fullAd.show();
			}
		});
	}
}

/*
 * Robolectric tests of the menu screen and its quit window: Play, Rate, Rank, the sound switch and
 * Back. Each test launches the app to the menu through GameHost and taps images it finds by their
 * texture. It then checks the started intents, the saved preferences, the banner view's visibility
 * and the actors on the stage.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvelin.game.actors.GameQuit;
import com.telvelin.game.utils.Assets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private GameHost host;

	@Before
	public void start() {
		// hasdialog is static, so it is cleared before each launch; otherwise a quit window
		// flagged by an earlier test would carry over.
		MenuScreen.hasdialog = false;
		host = new GameHost();
	}

	private String nextStarted() {
		// Robolectric hands out started activities in order, so each call takes the next intent
		// and the following call sees the one after it.
		return shadowOf(host.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void playStartsAGameWithTheBanner() {
		// The banner starts hidden, as MyActivity creates it, and the Play tap shows it on the way
		// into a running game with STATE 0.
		assertEquals(View.GONE, host.banner().getVisibility());
		host.tap(host.find(Assets.button_play).get(0));

		assertTrue(host.game.getScreen() instanceof GameScreen);
		assertEquals(0, GameScreen.STATE);
		assertEquals(View.VISIBLE, host.banner().getVisibility());
	}

	@Test
	public void rateOpensTheStorePageOrElseTheWebPage() {
		Image rate = host.find(Assets.button_rate).get(0);
		host.tap(rate);
		assertEquals("market://details?id=com.telvelin.beyondracing", nextStarted());

		// With no store app, only a browser answers.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager packages = shadowOf(host.activity.getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		packages.addActivityIfNotPresent(browser);
		packages.addIntentFilterForActivity(browser, web);
		host.tap(rate);
		assertEquals("http://play.google.com/store/apps/details?id=com.telvelin.beyondracing", nextStarted());
	}

	@Test
	public void rankShowsTheLeaderboards() {
		host.tap(host.find(Assets.button_rank).get(0));

		// Rank is checked through the single entry logged under the leaderboard library's tag.
		assertEquals(1, ShadowLog.getLogsForTag("Swarm").size());
	}

	@Test
	public void soundButtonSwitchesSoundAndMusicTogether() {
		AtomicInteger clicks = new AtomicInteger();
		Assets.sound_click = GameHost.counting(clicks);
		SharedPreferences saved = host.activity.getSharedPreferences("CONFIG", Context.MODE_PRIVATE);
		Image sound = host.find(Assets.button_sound).get(0);

		host.tap(sound);
		assertFalse(saved.getBoolean("SOUND", true));
		assertFalse(saved.getBoolean("MUSIC", true));
		assertEquals(Assets.button_sound_off, ((TextureRegionDrawable) sound.getDrawable()).getRegion().getTexture());
		// The click is played under the new setting: none after switching off, one after switching
		// back on.
		assertEquals(0, clicks.get());
		Assets.playMusic(Assets.music_run);
		// With MUSIC saved as false, playMusic leaves the track stopped.
		assertFalse(Assets.music_run.isPlaying());

		host.tap(sound);
		assertTrue(saved.getBoolean("SOUND", false));
		assertTrue(saved.getBoolean("MUSIC", false));
		assertEquals(Assets.button_sound, ((TextureRegionDrawable) sound.getDrawable()).getRegion().getTexture());
		assertEquals(1, clicks.get());
		Assets.playMusic(Assets.music_run);
		assertTrue(Assets.music_run.isPlaying());
	}

	@Test
	public void backOpensTheQuitWindowWithoutTheBannerAndBackClosesIt() {
		host.back();
		assertTrue(host.shows(GameQuit.class));
		assertEquals(View.GONE, host.banner().getVisibility());

		host.back();
		assertFalse(host.shows(GameQuit.class));
		assertEquals(View.VISIBLE, host.banner().getVisibility());
	}

	@Test
	public void quitWindowListsTheAppsAndMoreNoAndYesDoTheirJobs() {
		host.back();
		List<Image> badges = host.find(Assets.quit_ad_item_free);
		String[] apps = { "fruitsblitz2", "eggfive", "fruitsstar", "popstar2", "fruitsblast2", "touchanimal" };
		// There is one free badge for each listed app, found in stage order, and each tap opens
		// that app's store page.
		assertEquals(apps.length, badges.size());
		for (int i = 0; i < apps.length; i++) {
			host.tap(badges.get(i));
			assertEquals("market://details?id=com.telvelin." + apps[i], nextStarted());
		}
		host.tap(host.find(Assets.quit_more).get(0));
		assertEquals("market://search?q=pub:Example+Studio", nextStarted());

		host.tap(host.find(Assets.quit_no).get(0));
		assertFalse(host.shows(GameQuit.class));
		// After No has closed the window, Back opens it again, so Yes can be tested on a fresh
		// window.
		host.back();
		assertTrue(host.shows(GameQuit.class));

		host.tap(host.find(Assets.quit_yes).get(0));
		// Yes ends the activity, which shows as isFinishing on the Robolectric activity.
		assertTrue(host.activity.isFinishing());
	}
}

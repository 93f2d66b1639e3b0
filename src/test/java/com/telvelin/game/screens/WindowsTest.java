/*
 * Robolectric tests of the in-game windows: the pause window opened by Back, and the game-over
 * window after a crash with its leaderboard score, counter reset and full-screen ad. Each test
 * starts a game and holds its traffic first, so the only crash is the one a test causes with
 * host.crash().
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Dialog;

import com.swarmconnect.SwarmLeaderboard;
import com.telvelin.game.actors.GameOver;
import com.telvelin.game.actors.GamePause;
import com.telvelin.game.utils.Assets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import adstandin.FullScreenAd;

@RunWith(RobolectricTestRunner.class)
public class WindowsTest {

	private GameHost host;

	@Before
	public void startGame() {
		host = new GameHost();
		host.tap(host.find(Assets.button_play).get(0));
		host.holdTraffic();
	}

	private void assertRateOpensTheStorePage() {
		host.tap(host.find(Assets.button_rate).get(0));
		assertEquals("market://details?id=com.telvelin.beyondracing",
				shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backPausesTheGameAndBackOrResumeGoesOn() {
		host.back();
		// STATE 1 is paused; the engine music pauses with it and plays again on resume.
		assertEquals(1, GameScreen.STATE);
		assertTrue(host.shows(GamePause.class));
		assertFalse(Assets.music_engine.isPlaying());

		host.back();
		assertEquals(0, GameScreen.STATE);
		assertFalse(host.shows(GamePause.class));
		assertTrue(Assets.music_engine.isPlaying());

		host.back();
		host.tap(host.find(Assets.button_resume).get(0));
		assertEquals(0, GameScreen.STATE);
		assertFalse(host.shows(GamePause.class));
		assertTrue(Assets.music_engine.isPlaying());
	}

	@Test
	public void pauseWindowRatesAndLeavesForTheMenu() {
		host.back();
		assertRateOpensTheStorePage();

		host.tap(host.find(Assets.button_menu).get(0));
		assertTrue(host.game.getScreen() instanceof MenuScreen);
	}

	@Test
	public void gameOverSubmitsTheRunAndResetsTheCounter() {
		GameScreen.mile_number_value = 999;
		host.crash();

		assertTrue(host.shows(GameOver.class));
		// The run is submitted to leaderboard 18121 as the last of its recorded scores, and at 999
		// no dialog is shown.
		List<Float> scores = SwarmLeaderboard.scores.get(18121);
		assertEquals(999, scores.get(scores.size() - 1), 0);
		assertEquals(0, GameScreen.mile_number_value);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aRunOf1000OrMoreEndsWithAFullScreenAd() {
		// A run of 999 shows no ad, while 1000 brings up the full-screen ad as a dialog.
		GameScreen.mile_number_value = 1000;
		host.crash();

		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad instanceof FullScreenAd);
		assertTrue(ad.isShowing());
	}

	@Test
	public void gameOverRetriesRatesAndLeavesForTheMenu() {
		GameScreen ended = (GameScreen) host.game.getScreen();
		host.crash();
		host.tap(host.find(Assets.button_retry).get(0));
		// Retry builds a new GameScreen rather than reusing the ended one.
		assertNotSame(ended, host.game.getScreen());
		assertTrue(host.game.getScreen() instanceof GameScreen);
		assertEquals(0, GameScreen.STATE);

		// The new screen has its own Traffic, so its spawns must be held again before the next
		// crash.
		host.holdTraffic();
		host.crash();
		assertRateOpensTheStorePage();
		host.tap(host.find(Assets.button_menu).get(0));
		assertTrue(host.game.getScreen() instanceof MenuScreen);
	}
}

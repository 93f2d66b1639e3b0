/*
 * Robolectric tests of a running race: speed under touch, tilt steering, how Traffic spawns and
 * drops cars and pickups, crashes, and the three pickup effects. Each test starts a game from the
 * menu through GameHost. Most tests then call holdTraffic, so only the actors a test places are on
 * the road. frames and seconds advance the game, and the assertions read GameScreen's statics and
 * Traffic's fields.
 */
package com.telvelin.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvelin.game.actors.EnemyCar;
import com.telvelin.game.actors.Gas;
import com.telvelin.game.actors.PlayerCar;
import com.telvelin.game.actors.Traffic;
import com.telvelin.game.utils.Assets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {

	private GameHost host;
	private Traffic traffic;

	@Before
	public void startGame() {
		host = new GameHost();
		host.tap(host.find(Assets.button_play).get(0));
		traffic = host.traffic();
	}

	/**
	 * Gas picks its type at random from 1 to 3, so new ones are made until the wanted type comes
	 * up. It is centred on the player, 20 units up from the car's bottom, so it overlaps the car
	 * and the next frame collects it.
	 */
	private void pickUp(int type) {
		PlayerCar player = traffic.playerCar;
		Gas gas;
		do
			gas = new Gas(player.getX() + player.getWidth() / 2, player.getY() + 20);
		while (gas.getType() != type);
		host.place(gas);
		host.frames(1);
	}

	@Test
	public void holdingSpeedsUpToCruiseAndReleasingSlowsDown() {
		host.holdTraffic();
		Image road = host.find(Assets.road).get(0);
		Image needle = host.find(Assets.dash0_point).get(0);

		host.touch(MotionEvent.ACTION_DOWN, 240, 400);
		host.frames(150);
		// Holding the screen raises speed to its cruise of 120 within 150 frames, where the needle
		// image's rotation is -100.
		assertEquals(120, traffic.playerCar.speed);
		assertEquals(-100, needle.getRotation(), 0.01);
		assertTrue(road.getY() < 0);
		assertTrue(GameScreen.mile_number_value > 0);

		host.touch(MotionEvent.ACTION_UP, 240, 400);
		host.frames(100);
		// Releasing the screen lets speed fall back to 40, which stays above EnemyCar's SPEED of
		// 30.
		assertEquals(40, traffic.playerCar.speed);
	}

	@Test
	public void tiltSteersAcrossTheRoadButNeverOffIt() {
		host.holdTraffic();
		PlayerCar car = traffic.playerCar;
		float start = car.getX();

		// Leaning right gives a negative x in portrait.
		host.tilt(-4);
		// PlayerCar moves by minus twice the reading, so a reading of -4 moves it 8 units right
		// each frame; 100 more frames reach the clamp at lane2.
		host.frames(1);
		assertTrue(car.getX() > start);
		host.frames(100);
		assertEquals(traffic.lane2, car.getX() + car.getWidth() / 2, 0.01);

		host.tilt(4);
		host.frames(200);
		assertEquals(traffic.lane0, car.getX() + car.getWidth() / 2, 0.01);
	}

	@Test
	public void aCarComesEveryOneAndAHalfSecondsInALaneAndEveryNinthIsAPickup() {
		// The first came with the game's first frame.
		assertEquals(1, host.objects().size);
		host.seconds(1);
		assertEquals(1, host.objects().size);
		host.seconds(0.7f);
		assertEquals(2, host.objects().size);

		for (int i = 2; i < 9; i++) {
			// Zeroing lastCarTime makes the next frame spawn at once. The new object sits at
			// Traffic's top, give or take its first frame's move.
			ReflectionHelpers.setField(traffic, "lastCarTime", 0L);
			host.frames(1);
			assertEquals(traffic.getHeight(), host.objects().peek().getY(), 10);
		}
		for (int i = 0; i < 8; i++) {
			EnemyCar car = (EnemyCar) host.objects().get(i);
			float lane = car.getX() + car.getWidth() / 2;
			assertTrue(lane == traffic.lane0 || lane == traffic.lane1 || lane == traffic.lane2);
		}
		assertTrue(host.objects().get(8) instanceof Gas);
	}

	@Test
	public void carsAndPickupsLeavingByTheBottomAreDropped() {
		host.holdTraffic();
		traffic.playerCar.speed = 120;
		EnemyCar gone = new EnemyCar(traffic.lane0, -90);
		EnemyCar staying = new EnemyCar(traffic.lane0, -60);
		Gas gas = new Gas(traffic.lane2, -30);
		host.place(gone);
		host.place(staying);
		host.place(gas);
		// At speed 120 a car moves (120 - 30) × 0.16 = 14.4 units a frame and a pickup moves 120 ×
		// 0.16 = 19.2, so gone ends near -104.4 and staying near -74.4.
		host.frames(1);

		assertFalse(host.objects().contains(gone, true));
		assertFalse(traffic.getChildren().contains(gone, true));
		assertFalse(host.objects().contains(gas, true));
		assertFalse(traffic.getChildren().contains(gas, true));
		assertTrue(traffic.getChildren().contains(staying, true));
	}

	@Test
	public void hittingACarPlaysTheCrashAndEndsTheGame() {
		host.holdTraffic();
		AtomicInteger hurts = new AtomicInteger();
		Assets.sound_hurt = GameHost.counting(hurts);

		EnemyCar car = host.crash();
		float hitAt = car.getX();
		assertEquals(3, GameScreen.STATE);
		assertEquals(1, hurts.get());
		// STATE 3 is the ended game. The hit car leaves objects at once but stays a child of
		// Traffic until its 0.6 s crash action removes it.
		assertFalse(host.objects().contains(car, true));

		// It is knocked away to the right, where it hit, and then gone.
		host.seconds(0.8f);
		assertTrue(car.getX() > hitAt + 100);
		assertFalse(traffic.getChildren().contains(car, true));
	}

	@Test
	public void shieldPickupSurvivesACrashThenWearsOff() {
		host.holdTraffic();
		pickUp(2);
		Image shield = host.find(Assets.protect).get(0);
		assertTrue(shield.isVisible());
		assertFalse(traffic.tail);

		host.crash();
		assertEquals(0, GameScreen.STATE);
		// Each frame sleeps at least 1 ms, so 1000 frames take at least a second; the shield has
		// worn off by then.
		host.frames(1000);
		assertFalse(shield.isVisible());
		host.crash();
		assertEquals(3, GameScreen.STATE);
	}

	@Test
	public void tailPickupBoostsTo220ThenWearsOff() {
		host.holdTraffic();
		pickUp(1);
		assertTrue(traffic.tail);
		assertFalse(host.find(Assets.protect).get(0).isVisible());

		host.touch(MotionEvent.ACTION_DOWN, 240, 400);
		host.frames(200);
		// With the tail, holding the screen climbs to 220 instead of the cruise of 120.
		assertEquals(220, traffic.playerCar.speed);
		host.frames(800);
		assertFalse(traffic.tail);
	}

	@Test
	public void pickupOfTypeThreeGivesTailAndShield() {
		host.holdTraffic();
		pickUp(3);
		assertTrue(traffic.tail);
		assertTrue(host.find(Assets.protect).get(0).isVisible());
	}
}

package com.telvelin.game.screens;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.telvelin.beyondracing.MyActivity;
import com.telvelin.game.MyGame;
import com.telvelin.game.actors.EnemyCar;
import com.telvelin.game.actors.PlayerCar;
import com.telvelin.game.actors.Traffic;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import glstandin.GLStandIn;

/**
 * Does the GL thread's part for the tests: launches MyActivity on Robolectric, hands libGDX the GL
 * stand-in, and drives frames over real time, touches at stage coordinates, Back and tilt.
 */
public class GameHost {

	public final MyActivity activity;
	public final MyGame game;
	private final AndroidGraphics graphics;
	private final GL10 gl;
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	public GameHost() {
		// Every media source gets a length of 2000 ms, because Robolectric's MediaPlayer rejects a
		// source it has no info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// Registered before the activity starts, so libGDX finds an accelerometer when it sets up
		// input.
		shadowOf(sensors()).addSensor(accelerometer);
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		Object standIn = GLStandIn.create();
		// One object serves as both GL20 and GL10. It must be in place before the first frame
		// draws through Gdx.gl.
		Gdx.gl = Gdx.gl20 = (GL20) standIn;
		gl = (GL10) standIn;
		graphics = (AndroidGraphics) Gdx.graphics;
		// With the surface at the virtual size, screen pixels equal stage units, so touch() only
		// has to flip y.
		graphics.onSurfaceChanged(gl, MyGame.WIDTH, MyGame.HEIGHT);
		game = (MyGame) Gdx.app.getApplicationListener();
		// The load screen loads on a thread of its own as well.
		long end = System.nanoTime() + 20_000_000_000L;
		while (!(game.getScreen() instanceof MenuScreen) && System.nanoTime() < end)
			frames(1);
	}

	public Stage stage() {
		// Throws ClassCastException if the current screen is not a BaseScreen.
		return ((BaseScreen) game.getScreen()).stage;
	}

	/** Frames at most a thousand a second, so that each has a delta. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			// Sleeping 1 ms keeps each frame's delta above zero.
			sleep(1);
			graphics.onDrawFrame(gl);
		}
	}

	/** Frames spread over real time, which the game's timers read. */
	public void seconds(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end)
			frames(1);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean shows(Class<? extends Actor> type) {
		for (Actor actor : stage().getActors())
			if (type.isInstance(actor))
				return true;
		return false;
	}

	public View banner() {
		// The content view holds MyActivity's RelativeLayout, and its child 1 is the banner.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
	}

	/** The game screen's Traffic, which it puts on its stage first. */
	public Traffic traffic() {
		// Relies on GameScreen adding Traffic first.
		return (Traffic) stage().getActors().get(0);
	}

	/** Traffic's cars and pickups on the road. */
	public Array<Actor> objects() {
		// Reads the private field by name, so renaming it breaks this and holdTraffic.
		return ReflectionHelpers.getField(traffic(), "objects");
	}

	/** Puts a car or pickup on the road as Traffic's spawn does. */
	public void place(Actor object) {
		objects().add(object);
		// Both steps are needed: the list is what Traffic moves and checks for hits, and the group
		// is what is drawn.
		traffic().addActor(object);
	}

	/** Clears the road and stops Traffic's spawns, so that only what a test places drives. */
	public void holdTraffic() {
		for (Actor object : objects())
			object.remove();
		objects().clear();
		// Long.MAX_VALUE as the last spawn time keeps the next spawn from coming.
		ReflectionHelpers.setField(traffic(), "lastCarTime", Long.MAX_VALUE);
	}

	/** A car driving into the player's right front. */
	public EnemyCar crash() {
		PlayerCar player = traffic().playerCar;
		// EnemyCar centres itself on x, so the car's centre lies on the player's right edge, 50
		// above the player's bottom. It overlaps the car and is knocked to the right.
		EnemyCar car = new EnemyCar(player.getX() + player.getWidth(), player.getY() + 50);
		place(car);
		frames(2);
		return car;
	}

	/** The images on the stage that show the texture, buttons' images included. */
	public List<Image> find(Texture texture) {
		List<Image> found = new ArrayList<Image>();
		find(stage().getRoot(), texture, found);
		return found;
	}

	private static void find(Group group, Texture texture, List<Image> found) {
		for (Actor actor : group.getChildren()) {
			// Textures are compared by identity, so only the instance held by Assets matches.
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture)
				found.add((Image) actor);
			if (actor instanceof Group)
				find((Group) actor, texture, found);
		}
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// MotionEvent y counts from the top and stage y from the bottom; the flip holds because
		// the view is MyGame.HEIGHT tall.
		graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, MyGame.HEIGHT - y, 0));
		frames(1);
	}

	/** Taps the middle of the actor, then waits out its 0.4 s press animation. */
	public void tap(Actor actor) {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(MotionEvent.ACTION_DOWN, middle.x, middle.y);
		touch(MotionEvent.ACTION_UP, middle.x, middle.y);
		seconds(0.5f);
		// Runs what was posted to the UI thread, such as banner changes and started activities, so
		// the test sees it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void back() {
		// Only a key-down is sent, with no key-up.
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	public void tilt(float x) {
		shadowOf(sensors()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { x, 0, 9.8f }).build());
	}

	/** A sound that counts its plays: the device's SoundPool keeps none that a test can read. */
	public static Sound counting(AtomicInteger plays) {
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] { Sound.class },
				(proxy, method, args) -> {
					if (method.getName().equals("play"))
						plays.incrementAndGet();
					// Every Sound method returns long or nothing. Null for any other primitive
					// return type would throw on unboxing.
					return method.getReturnType() == long.class ? 0L : null;
				});
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}
}

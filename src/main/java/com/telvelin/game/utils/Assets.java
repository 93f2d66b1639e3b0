/*
 * Loads and holds the game's textures, sounds and music through the shared MyGame.assetManager,
 * and checks the saved settings before playing sound or music. load() only queues the files. The
 * manager must finish loading them before init() copies them into the static fields, because
 * AssetManager.get throws for an asset that is not loaded yet. Actors and screens read these
 * fields as shared static state, for example EnemyCar's texture, so each field stays null until
 * init() has run.
 */
package com.telvelin.game.utils;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.telvelin.game.MyGame;

/**
 * Every texture, sound and music of the game, loaded through MyGame.assetManager from the files of
 * the same name.
 */
public class Assets {

	/**
	 * Each name maps to name + ".png". These 32 textures, plus 2 sounds and 2 music tracks, are
	 * the 36 assets that load() queues. A name added here also needs its line in init() to reach a
	 * field; "tail" has no field and is reached only through getDynamicAsset.
	 */
	private static final String[] TEXTURES = { "bg_menu", "button_play", "button_rate", "button_rank",
			"button_sound", "button_sound_off", "button_retry", "button_resume", "button_menu",
			"dialog_window", "quit_ad_dialog_bg", "quit_ad_text", "quit_ad_item_bg", "quit_ad_item_free",
			"quit_yes", "quit_yes_click", "quit_more", "quit_more_click", "quit_no", "quit_no_click",
			"dash", "dash0", "dash_point", "dash0_point", "road", "protect", "mile", "mile_number",
			"car_player", "car_enemy", "gas", "tail" };
	private static final String[] SOUNDS = { "sound_click", "sound_hurt" };
	private static final String[] MUSIC = { "music_engine", "music_run" };

	public static Texture bg_menu, button_play, button_rate, button_rank, button_sound, button_sound_off,
			button_retry, button_resume, button_menu, dialog_window;
	public static Texture quit_ad_dialog_bg, quit_ad_text, quit_ad_item_bg, quit_ad_item_free, quit_yes,
			quit_yes_click, quit_more, quit_more_click, quit_no, quit_no_click;
	public static Texture dash, dash0, dash_point, dash0_point, road, protect, mile, mile_number;
	public static Texture car_player, car_enemy, gas;

	public static Sound sound_click, sound_hurt;
	public static Music music_engine, music_run;

	/**
	 * Queues every asset; MyGame.assetManager.update() then loads them.
	 */
	public static void load() {
		for (String name : TEXTURES)
			MyGame.assetManager.load(name + ".png", Texture.class);
		for (String name : SOUNDS)
			MyGame.assetManager.load(name + ".ogg", Sound.class);
		for (String name : MUSIC)
			MyGame.assetManager.load(name + ".ogg", Music.class);
	}

	/**
	 * Fills the fields once every asset is loaded.
	 */
	public static void init() {
		bg_menu = getDynamicAsset("bg_menu");
		button_play = getDynamicAsset("button_play");
		button_rate = getDynamicAsset("button_rate");
		button_rank = getDynamicAsset("button_rank");
		button_sound = getDynamicAsset("button_sound");
		button_sound_off = getDynamicAsset("button_sound_off");
		button_retry = getDynamicAsset("button_retry");
		button_resume = getDynamicAsset("button_resume");
		button_menu = getDynamicAsset("button_menu");
		dialog_window = getDynamicAsset("dialog_window");
		quit_ad_dialog_bg = getDynamicAsset("quit_ad_dialog_bg");
		quit_ad_text = getDynamicAsset("quit_ad_text");
		quit_ad_item_bg = getDynamicAsset("quit_ad_item_bg");
		quit_ad_item_free = getDynamicAsset("quit_ad_item_free");
		quit_yes = getDynamicAsset("quit_yes");
		quit_yes_click = getDynamicAsset("quit_yes_click");
		quit_more = getDynamicAsset("quit_more");
		quit_more_click = getDynamicAsset("quit_more_click");
		quit_no = getDynamicAsset("quit_no");
		quit_no_click = getDynamicAsset("quit_no_click");
		dash = getDynamicAsset("dash");
		dash0 = getDynamicAsset("dash0");
		dash_point = getDynamicAsset("dash_point");
		dash0_point = getDynamicAsset("dash0_point");
		road = getDynamicAsset("road");
		protect = getDynamicAsset("protect");
		mile = getDynamicAsset("mile");
		mile_number = getDynamicAsset("mile_number");
		car_player = getDynamicAsset("car_player");
		car_enemy = getDynamicAsset("car_enemy");
		gas = getDynamicAsset("gas");

		sound_click = MyGame.assetManager.get("sound_click.ogg", Sound.class);
		sound_hurt = MyGame.assetManager.get("sound_hurt.ogg", Sound.class);
		music_engine = MyGame.assetManager.get("music_engine.ogg", Music.class);
		music_run = MyGame.assetManager.get("music_run.ogg", Music.class);
		// Looping is set once here, so play() after stopMusic() or pauseMusic() keeps repeating
		// the track.
		music_engine.setLooping(true);
		music_run.setLooping(true);
	}

	/**
	 * Fetches any loaded texture by its bare name; for example "road" fetches "road.png". A name
	 * that was never queued throws from the manager.
	 */
	public static Texture getDynamicAsset(String name) {
		return MyGame.assetManager.get(name + ".png", Texture.class);
	}

	// Sound and music count as on while their setting has never been saved.
	public static void playSound(Sound sound) {
		// The setting is read on every call, so switching it takes effect at the next play without
		// reloading anything.
		if (MyGame.prefs.getBoolean("SOUND", true))
			sound.play();
	}

	public static void playMusic(Music music) {
		if (MyGame.prefs.getBoolean("MUSIC", true))
			music.play();
	}

	/**
	 * stop() rewinds the track to its start, while pauseMusic keeps the position for the next
	 * play().
	 */
	public static void stopMusic(Music music) {
		music.stop();
	}

	public static void pauseMusic(Music music) {
		music.pause();
	}
}

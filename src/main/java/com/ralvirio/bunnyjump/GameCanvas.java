package com.ralvirio.bunnyjump;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import screen.Game_Screen;
import screen.Menu_Screen;
import utility.SplashScreen;

/**
 * The game's view: each draw shows one frame of the current screen (the splash, then the menu,
 * then a run) and asks for the next. The screens reach the shared state through the statics.
 */
public class GameCanvas extends View {

	public static float sw, sh;
	public static Context newcontext;
	public static Typeface t1;
	public static boolean Splash_Screen, menupage;
	public static Game_Screen game_screen;

	public static Bitmap topadd, main_page, main_page2, night_main_page, night_main_page2,
			day_cloud1, day_cloud2, day_cloud3, fox_start_block, start_block, game_over_image,
			single_click, double_click, play_sound, no_sound, play_button, rabbit, fox,
			sleeping_shark, wakeup_shark, eating_shark, sleeping_seal, wakeup_seal, shinking_seal,
			stone, wood, jumped_wood, cracked_wood, shink_cracked_wood, transparent_img, water,
			normal_jelly_fish, jumped_jelly_fish, normal_star_fish, jumped_star_fish,
			shinking_star_fish;

	private SplashScreen splash;
	private Menu_Screen menu;

	public GameCanvas(Context context) {
		super(context);
		newcontext = context;
		sw = getResources().getDisplayMetrics().widthPixels;
		sh = getResources().getDisplayMetrics().heightPixels;
		t1 = Typeface.createFromAsset(context.getAssets(), "Hilarious.ttf");
		Splash_Screen = true;
		menupage = false;
		load_bitmaps();
		splash = new SplashScreen(context, sw, sh);
		menu = new Menu_Screen();
	}

	/**
	 * Bitmaps drawn through Draw_Bitmap are stretched anyway; buttons are drawn unscaled, so this
	 * is their screen size. Block, bunny and fox bitmaps are strips of as many frames as
	 * Game_Screen gives their sprites.
	 */
	private void load_bitmaps() {
		topadd = load("topadd", 0.5f, 0.085f);
		main_page = load("main_page", 1, 1);
		main_page2 = load("main_page2", 1, 1);
		night_main_page = load("night_main_page", 1, 1);
		night_main_page2 = load("night_main_page2", 1, 1);
		day_cloud1 = load("day_cloud1", 0.2f, 0.1f);
		day_cloud2 = load("day_cloud2", 0.2f, 0.1f);
		day_cloud3 = load("day_cloud3", 0.2f, 0.1f);
		fox_start_block = load("fox_start_block", 0.4f, 0.15f);
		start_block = strip("start_block", 1);
		game_over_image = load("game_over_image", 0.7f, 0.7f);
		single_click = load("single_click", 0.18f, 0.1f);
		double_click = load("double_click", 0.18f, 0.1f);
		play_sound = load("play_sound", 0.12f, 0.06f);
		no_sound = load("no_sound", 0.12f, 0.06f);
		play_button = load("play_button", 0.12f, 0.06f);
		rabbit = load("rabbit", 6 * 0.06f, 0.12f);
		fox = load("fox", 2 * 0.08f, 0.14f);
		sleeping_shark = strip("sleeping_shark", 4);
		wakeup_shark = strip("wakeup_shark", 4);
		eating_shark = strip("eating_shark", 11);
		sleeping_seal = strip("sleeping_seal", 5);
		wakeup_seal = strip("wakeup_seal", 5);
		shinking_seal = strip("shinking_seal", 11);
		stone = strip("stone", 3);
		wood = strip("wood", 3);
		jumped_wood = strip("jumped_wood", 8);
		cracked_wood = strip("cracked_wood", 3);
		shink_cracked_wood = strip("shink_cracked_wood", 11);
		transparent_img = strip("transparent_img", 1);
		water = strip("water", 8);
		normal_jelly_fish = strip("normal_jelly_fish", 4);
		jumped_jelly_fish = strip("jumped_jelly_fish", 4);
		normal_star_fish = strip("normal_star_fish", 5);
		jumped_star_fish = strip("jumped_star_fish", 5);
		shinking_star_fish = strip("shinking_star_fish", 11);
	}

	/** A block's strip of frames, each 0.15 of sw wide. */
	private static Bitmap strip(String name, int frames) {
		return load(name, frames * 0.15f, 0.13f);
	}

	/** The asset name.png at width times sw by height times sh. */
	private static Bitmap load(String name, float width, float height) {
		return BmpLoader.getAssetBmp(name + ".png", (int) (width * sw), (int) (height * sh));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (Splash_Screen)
			splash.SplashCanvas(canvas, sw, sh);
		else if (menupage)
			menu.draw(canvas);
		else
			game_screen.draw(canvas);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (menupage)
			menu.touch(event);
		else if (!Splash_Screen)
			game_screen.touch(event);
		return true;
	}
}

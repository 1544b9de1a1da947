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
	 * Scaled bitmaps are drawn through Draw_Bitmap and only need a size. Block, bunny and fox
	 * bitmaps are strips of frames, one block (0.15 of sw) wide each, with as many frames as
	 * Game_Screen gives their sprites. Buttons are drawn unscaled, so this is their screen size.
	 */
	private void load_bitmaps() {
		int w = (int) sw, h = (int) sh, block = (int) (0.15f * sw), block_h = (int) (0.13f * sh);
		topadd = BmpLoader.getAssetBmp("topadd.png", (int) (0.5f * sw), (int) (0.085f * sh));
		main_page = BmpLoader.getAssetBmp("main_page.png", w, h);
		main_page2 = BmpLoader.getAssetBmp("main_page2.png", w, h);
		night_main_page = BmpLoader.getAssetBmp("night_main_page.png", w, h);
		night_main_page2 = BmpLoader.getAssetBmp("night_main_page2.png", w, h);
		day_cloud1 = BmpLoader.getAssetBmp("day_cloud1.png", (int) (0.2f * sw), (int) (0.1f * sh));
		day_cloud2 = BmpLoader.getAssetBmp("day_cloud2.png", (int) (0.2f * sw), (int) (0.1f * sh));
		day_cloud3 = BmpLoader.getAssetBmp("day_cloud3.png", (int) (0.2f * sw), (int) (0.1f * sh));
		fox_start_block = BmpLoader.getAssetBmp("fox_start_block.png", (int) (0.4f * sw), (int) (0.15f * sh));
		start_block = BmpLoader.getAssetBmp("start_block.png", block, block_h);
		game_over_image = BmpLoader.getAssetBmp("game_over_image.png", (int) (0.7f * sw), (int) (0.7f * sh));
		single_click = BmpLoader.getAssetBmp("single_click.png", (int) (0.18f * sw), (int) (0.1f * sh));
		double_click = BmpLoader.getAssetBmp("double_click.png", (int) (0.18f * sw), (int) (0.1f * sh));
		play_sound = BmpLoader.getAssetBmp("play_sound.png", (int) (0.12f * sw), (int) (0.06f * sh));
		no_sound = BmpLoader.getAssetBmp("no_sound.png", (int) (0.12f * sw), (int) (0.06f * sh));
		play_button = BmpLoader.getAssetBmp("play_button.png", (int) (0.12f * sw), (int) (0.06f * sh));
		rabbit = BmpLoader.getAssetBmp("rabbit.png", 6 * (int) (0.06f * sw), (int) (0.12f * sh));
		fox = BmpLoader.getAssetBmp("fox.png", 2 * (int) (0.08f * sw), (int) (0.14f * sh));
		sleeping_shark = BmpLoader.getAssetBmp("sleeping_shark.png", 4 * block, block_h);
		wakeup_shark = BmpLoader.getAssetBmp("wakeup_shark.png", 4 * block, block_h);
		eating_shark = BmpLoader.getAssetBmp("eating_shark.png", 11 * block, block_h);
		sleeping_seal = BmpLoader.getAssetBmp("sleeping_seal.png", 5 * block, block_h);
		wakeup_seal = BmpLoader.getAssetBmp("wakeup_seal.png", 5 * block, block_h);
		shinking_seal = BmpLoader.getAssetBmp("shinking_seal.png", 11 * block, block_h);
		stone = BmpLoader.getAssetBmp("stone.png", 3 * block, block_h);
		wood = BmpLoader.getAssetBmp("wood.png", 3 * block, block_h);
		jumped_wood = BmpLoader.getAssetBmp("jumped_wood.png", 8 * block, block_h);
		cracked_wood = BmpLoader.getAssetBmp("cracked_wood.png", 3 * block, block_h);
		shink_cracked_wood = BmpLoader.getAssetBmp("shink_cracked_wood.png", 11 * block, block_h);
		transparent_img = BmpLoader.getAssetBmp("transparent_img.png", block, block_h);
		water = BmpLoader.getAssetBmp("water.png", 8 * block, block_h);
		normal_jelly_fish = BmpLoader.getAssetBmp("normal_jelly_fish.png", 4 * block, block_h);
		jumped_jelly_fish = BmpLoader.getAssetBmp("jumped_jelly_fish.png", 4 * block, block_h);
		normal_star_fish = BmpLoader.getAssetBmp("normal_star_fish.png", 5 * block, block_h);
		jumped_star_fish = BmpLoader.getAssetBmp("jumped_star_fish.png", 5 * block, block_h);
		shinking_star_fish = BmpLoader.getAssetBmp("shinking_star_fish.png", 11 * block, block_h);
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

package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;
import com.ralvirio.bunnyjump.GameCanvas;
import com.ralvirio.bunnyjump.MainActivity;
import com.ralvirio.bunnyjump.SoundManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the game as a player would: frames of about 30 per second, and taps on the view. Each
 * Play is a fresh launch, with no best score kept from an earlier one.
 */
class Play {
	static final long FRAME_MS = 33;

	{
		MainActivity.previous_score = 0;
		Games.Leaderboards.best_scores.clear();
	}

	final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	final MainActivity activity = controller.get();
	final GameCanvas view = (GameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	final float sw = GameCanvas.sw, sh = GameCanvas.sh;
	final Bitmap screen = Bitmap.createBitmap((int) sw, (int) sh, Bitmap.Config.ARGB_8888);

	/** Draws n frames, the clock moving on by one frame before each. */
	Play frames(int n) {
		for (int i = 0; i < n; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME_MS));
			view.draw(new Canvas(screen));
		}
		return this;
	}

	/** Draws frames until ms of game time have passed. */
	Play during(long ms) {
		return frames((int) (ms / FRAME_MS) + 1);
	}

	Play tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
		return this;
	}

	/** From the launch through the splash and the menu into a run, its first frame drawn. */
	Play run() {
		frames(120);
		tap(0.5f * sw, 0.5f * sh);
		return frames(1);
	}

	Game_Screen game() {
		return GameCanvas.game_screen;
	}

	Play jump() {
		return tap(0.1f * sw + 1, 0.8f * sh + 1).frames(8);
	}

	Play doubleJump() {
		return tap(0.8f * sw + 1, 0.8f * sh + 1).frames(8);
	}

	/** Puts a block of the given kind at index i of the strip, as generate_images makes it. */
	Play block(int i, int id, String mode) {
		int[] frames = {4, 3, 5, 3, 3, 1}, fps = {4, 1, 5, 1, 2, 1};
		Game_Screen g = game();
		Bitmap b = (mode == "day" ? g.img_object : g.night_img_object)[id];
		SpriteManager old = g.v_img.get(i);
		g.v_img.set(i, new SpriteManager(0, 0, b.getWidth(), b.getHeight(), fps[id], frames[id], id, old.img_x, old.img_y, "false", 0, mode));
		return this;
	}

	/** Whether the last frame shows bitmap b's corner colour at x, y (dither aside). */
	boolean shows(Bitmap b, float x, float y) {
		int want = b.getPixel(0, 0), got = screen.getPixel((int) x, (int) y);
		for (int shift = 0; shift < 32; shift += 8)
			if (Math.abs((want >>> shift & 0xff) - (got >>> shift & 0xff)) > 8)
				return false;
		return true;
	}

	/** SoundManager's pool. */
	static SoundPool poolObject() throws Exception {
		Field pool = SoundManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		return (SoundPool) pool.get(null);
	}

	static ShadowSoundPool pool() throws Exception {
		return shadowOf(poolObject());
	}

	/** Whether the sound that SoundManager loaded from resource res was played. */
	static boolean played(int res) throws Exception {
		return pool().wasResourcePlayed(res);
	}
}

package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.ralvirio.bunnyjump.GameCanvas;

/**
 * An animated block, bunny or fox. Its bitmap is a strip of no_of_frames frames side by side,
 * starting at strip_x, strip_y; update moves one frame every 1000/fps ms and counts a completed
 * run each time the strip wraps.
 */
public class SpriteManager extends Image {

	String jumped;
	String mode;
	int complete_sprite_run_count;

	int strip_x, strip_y, frame_width, frame_height;
	int no_of_frames, current_frame;
	long frame_period, frame_timer;
	Rect src = new Rect();
	RectF dst = new RectF();

	public SpriteManager(int strip_x, int strip_y, int width, int height, int fps, int no_of_frames,
			int id, float x, float y, String jumped, int run_count, String mode) {
		super(x, y, id, jumped);
		this.strip_x = strip_x;
		this.strip_y = strip_y;
		this.no_of_frames = no_of_frames;
		frame_width = width / no_of_frames;
		frame_height = height;
		frame_period = 1000 / fps;
		this.jumped = jumped;
		complete_sprite_run_count = run_count;
		this.mode = mode;
	}

	public void update(long time) {
		if (frame_timer == 0)
			frame_timer = time;
		while (time >= frame_timer + frame_period) {
			frame_timer += frame_period;
			if (++current_frame == no_of_frames) {
				current_frame = 0;
				complete_sprite_run_count++;
			}
		}
	}

	/**
	 * Updates sprite s; once a death sprite (the bunny eaten, sunk, fallen through or drowned) has
	 * played through, the run is over.
	 */
	public void update(long time, SpriteManager s) {
		s.update(time);
		if (s.jumped != "false" && s.jumped != "true" && s.complete_sprite_run_count >= 1)
			GameCanvas.game_screen.game_over = true;
	}

	/**
	 * Draws the current frame. Id -2 is the bunny and -1 the fox, drawn where the current run's
	 * bunny and fox are; a block's bitmap comes from its id, its jumped state and its day or night
	 * mode.
	 */
	public void draw(Canvas canvas, int id, String jumped, String mode) {
		Game_Screen game = GameCanvas.game_screen;
		Bitmap image;
		float x = img_x, y = img_y;
		if (id == -2) {
			image = GameCanvas.rabbit;
			x = game.bunny.buny_x;
			y = game.bunny.buny_y;
		} else if (id == -1) {
			image = GameCanvas.fox;
			x = game.fox.boardX;
			y = game.fox.boardY;
		} else if (jumped == "false") {
			image = (mode == "day" ? game.img_object : game.night_img_object)[id];
		} else if (jumped == "true") {
			image = (mode == "day" ? game.jumped_img_object : game.night_jumped_img_object)[id];
		} else {
			image = (mode == "day" ? game.after_jumped_img_object : game.night_after_jumped_img_object)[id];
		}
		src.set(strip_x + current_frame * frame_width, strip_y, strip_x + (current_frame + 1) * frame_width, strip_y + frame_height);
		dst.set(x, y, x + frame_width, y + frame_height);
		canvas.drawBitmap(image, src, dst, null);
	}
}

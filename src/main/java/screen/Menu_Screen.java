package screen;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.ralvirio.bunnyjump.GameCanvas;

import utility.AddDisplay;
import utility.Screen_Manager;

/**
 * The menu shown after the splash: the day background, a Play button in the middle that starts a
 * run, and the store banner at the bottom.
 */
public class Menu_Screen extends Screen_Manager {

	float sw = GameCanvas.sw, sh = GameCanvas.sh;

	@Override
	public void draw(Canvas canvas) {
		Draw_Bitmap(0, 0, sw, sh, canvas, GameCanvas.main_page, paint);
		Draw_Bitmap(0.35f * sw, 0.45f * sh, 0.65f * sw, 0.55f * sh, canvas, GameCanvas.play_button, paint);
		AddDisplay.Draw_Add(canvas, 0, 1, sw, sh);
	}

	@Override
	public void touch(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return;
		touchx = event.getX();
		touchy = event.getY();
		AddDisplay.Add_Clickplay(touchx, touchy, 0, 1, sw, sh);
		if (touchx >= 0.35f * sw && touchx <= 0.65f * sw && touchy >= 0.45f * sh && touchy <= 0.55f * sh) {
			GameCanvas.game_screen = new Game_Screen(sw, sh);
			GameCanvas.menupage = false;
		}
	}
}

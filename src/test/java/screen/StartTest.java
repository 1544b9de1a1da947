package screen;

import android.graphics.Bitmap;

import com.ralvirio.bunnyjump.GameCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, as README's start command runs it: MainActivity launched, the splash drawn into the
 * menu, Play tapped and one jump made. The last frame is saved as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashGivesWayToTheMenuAndPlayStartsARun() throws Exception {
		Play play = new Play();
		play.frames(119);
		assertTrue(GameCanvas.Splash_Screen);
		play.frames(1);
		assertFalse(GameCanvas.Splash_Screen);
		assertTrue(GameCanvas.menupage);
		assertTrue(play.activity.isSignedIn());

		play.frames(1).tap(0.5f * play.sw, 0.5f * play.sh).frames(1);
		assertFalse(GameCanvas.menupage);
		Game_Screen game = play.game();
		assertNotNull(game);
		assertTrue(game.v_img.size() > 3);

		play.jump().frames(60);
		assertEquals(1, game.score);
		try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
			play.screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}

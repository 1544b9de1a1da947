/*
 * Robolectric tests of what each block does to the bunny, how blocks are generated, how retry and
 * the leaderboard button behave when signed out, which link a banner click opens, and the store
 * links for each store id. They drive the game through Play and the activity. Ads and Defaultdata
 * keep static state, which is reset after each test.
 */
package screen;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.ralvirio.bunnyjump.GameCanvas;
import com.ralvirio.bunnyjump.MainActivity;
import com.ralvirio.bunnyjump.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utility.AddDisplay;
import utility.Ads;
import utility.Defaultdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and branches the game rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@After
	public void noDownloadsAndGooglePlay() {
		// These statics outlive a test, so the downloaded ads and the store id set here must be
		// undone or the next test would see them.
		Ads.topImage = null;
		Ads.topadsClickUrl = null;
		Ads.bottomImage = null;
		Ads.bottomAdsClickUrl = null;
		Defaultdata.cid = 105;
	}

	@Test
	public void stoneHoldsAndWoodWobblesThenTurnsPlain() {
		// With a stone at index 0 and wood at 1, the first jump lands on the stone and the bunny
		// is still there a second later; the second jump lands on the wood.
		Play play = new Play().run().block(0, 1, "day").block(1, 3, "day").jump().during(1000);
		Game_Screen game = play.game();
		assertTrue(game.show_bunny);
		play.jump();
		assertEquals("true", game.v_img.get(1).jumped);
		// Three more seconds let the wood play its wobble three times and turn plain again, with
		// the bunny alive.
		play.during(3000);
		SpriteManager wood = game.v_img.get(1);
		assertEquals("false", wood.jumped);
		assertEquals(3, wood.complete_sprite_run_count);
		assertTrue(game.show_bunny);
		assertFalse(game.game_over);
	}

	@Test
	public void deadlyBlocksPlayTheirSoundAndEndTheRun() throws Exception {
		// Each row holds the block id, the mode, the ms the bunny survives on the block, the
		// block's jumped state afterwards and the sound it plays; seals wait half a second, while
		// cracked wood and water act on landing.
		Object[][] blocks = {
				{2, "day", 500, "seal", R.raw.shink3},
				{4, "day", 0, "cracked_wood", R.raw.cracked_wood},
				{5, "day", 0, "water", R.raw.shink1},
				{2, "night", 500, "seal", R.raw.shink3}};
		for (Object[] b : blocks) {
			Play play = new Play().run();
			Game_Screen game = play.game();
			// Score 100 puts the run in night mode before the block is planted.
			if (b[1] == "night")
				game.score = 100;
			play.block(0, (Integer) b[0], (String) b[1]).jump();
			if ((Integer) b[2] > 0) {
				assertTrue(game.show_bunny);
				// Adds a 50 ms margin past the block's delay.
				play.during((Integer) b[2] + 50);
			}
			assertFalse(game.show_bunny);
			assertEquals(b[3], game.v_img.get(0).jumped);
			assertEquals(b[1], game.v_img.get(0).mode);
			assertTrue(Play.played((Integer) b[4]));
			// The death sprite is still playing here; 2.5 s later it has run once and the run is
			// over.
			assertFalse(game.game_over);
			play.during(2500);
			assertTrue(game.game_over);
			int score = game.score;
			// A jump tap after game over must not score.
			play.jump();
			assertEquals(score, game.score);
		}
	}

	@Test
	public void onlyAStandableBlockFollowsCrackedWoodOrWaterAndJellyfishKeepApart() {
		Game_Screen game = new Play().run().game();
		for (int night = 0; night < 2; night++) {
			// Score 0 makes day blocks and score 100 night ones; the strip is cleared so that only
			// the 400 new blocks are checked.
			game.score = 100 * night;
			game.v_img.clear();
			for (int i = 0; i < 400; i++)
				game.generate_images();
			int last_jelly = -100;
			for (int i = 1; i < game.v_img.size(); i++) {
				SpriteManager s = game.v_img.get(i);
				// Id 4 or 5, cracked wood or water, must be followed by an id below 4.
				if (game.v_img.get(i - 1).img_id >= 4)
					assertTrue(s.img_id < 4);
				// Night jellyfish must be at least 15 blocks apart; last_jelly starts at -100, so
				// the first one always passes.
				if (s.img_id == 0 && s.mode == "night") {
					assertTrue(i - last_jelly > 14);
					last_jelly = i;
				}
			}
			// The day pass must make no jellyfish, and the night pass at least one after index 0.
			assertEquals(night == 1, last_jelly > 0);
		}
	}

	@Test
	public void retrySubmitsNothingWhenSignedOutAndKeepsAHigherBest() {
		// While signed out, with a best of 5 above this run's 2, retry zeroes the score but keeps
		// 5 and submits nothing.
		Play play = GameplayTest.drowned();
		play.activity.signOut();
		MainActivity.previous_score = 5;
		play.frames(20).tap(0.5f * play.sw, 0.6f * play.sh).frames(1);
		assertEquals(0, play.game().score);
		assertEquals(5, MainActivity.previous_score);
		assertTrue(Games.Leaderboards.best_scores.isEmpty());
	}

	@Test
	public void leaderboardButtonSignsInWhenSignedOut() {
		// While signed out, the leaderboard button signs in and starts no activity.
		Play play = GameplayTest.drowned().frames(20);
		play.activity.signOut();
		play.tap(0.7f * play.sw, 0.6f * play.sh);
		assertTrue(play.activity.isSignedIn());
		assertEquals(null, shadowOf(play.activity).getNextStartedActivityForResult());
	}

	@Test
	public void bannersOpenADownloadedAdsLink() {
		Play play = new Play().run();
		// Sets a downloaded top ad, an 8 by 8 image with its link; one frame draws it before the
		// tap opens it.
		Ads.topImage = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Ads.topadsClickUrl = "http://localhost/ad";
		play.frames(1).tap(0.5f * play.sw, 0.04f * play.sh);
		assertEquals("http://localhost/ad", GameplayTest.opened(play));

		// Both banners: a tap opens the one it lands on, and only that one.
		Ads.bottomImage = Ads.topImage;
		Ads.bottomAdsClickUrl = "http://localhost/bottom";
		// Draw_Add is called first, as a frame would call it; the tap at 0.96 sh then opens the
		// bottom link once, and the queue is empty after it.
		AddDisplay.Draw_Add(new Canvas(play.screen), 1, 1, play.sw, play.sh);
		AddDisplay.Add_Click(0.5f * play.sw, 0.96f * play.sh, 1, 1, play.sw, play.sh);
		assertEquals("http://localhost/bottom", GameplayTest.opened(play));
		assertEquals(null, GameplayTest.opened(play));
		AddDisplay.Add_Click(0.5f * play.sw, 0.04f * play.sh, 1, 1, play.sw, play.sh);
		assertEquals("http://localhost/ad", GameplayTest.opened(play));
		// In landscape both share one rect and the bottom one is drawn over the top one.
		AddDisplay.Landscape_Add(new Canvas(play.screen), 1, 1, 10, 10, 110, 60);
		long t = SystemClock.uptimeMillis();
		// The landscape rect runs from 10,10 to 110,60, and the touch at 50,30 falls inside it;
		// the bottom ad, drawn last, takes the click.
		AddDisplay.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 30, 0), 0, 0, 10, 10, 110, 60);
		AddDisplay.Lanscape_Add_Click(1, 1, 10, 10, 110, 60);
		assertEquals("http://localhost/bottom", GameplayTest.opened(play));
		assertEquals(null, GameplayTest.opened(play));

		Ads.topImage = null;
		Ads.bottomImage = null;
		// With no images, a touch inside opens the default store link, and so does the click call
		// after it; a touch at 150,30 falls outside and opens nothing.
		AddDisplay.Landscape_Add(new Canvas(play.screen), 1, 0, 10, 10, 110, 60);
		AddDisplay.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 30, 0), 1, 0, 10, 10, 110, 60);
		assertEquals(Defaultdata.defaultUrl, GameplayTest.opened(play));
		AddDisplay.Lanscape_Add_Click(1, 0, 10, 10, 110, 60);
		assertEquals(Defaultdata.defaultUrl, GameplayTest.opened(play));
		AddDisplay.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 30, 0), 1, 0, 10, 10, 110, 60);
		AddDisplay.Lanscape_Add_Click(1, 0, 10, 10, 110, 60);
		assertEquals(null, GameplayTest.opened(play));
	}

	@Test
	public void eachStoreGetsItsOwnLinks() {
		MainActivity activity = new Play().activity;
		// Each row holds the store id, the expected rate link and the start of the default link.
		String[][] stores = {
				{"102", "http://www.amazon.com/gp/mas/dl/android?p=com.ralvirio.bunnyjump", "http://www.amazon.com/"},
				{"103", "http://apps.samsung.com/appquery/appDetail.as?appId=com.ralvirio.bunnyjump", "http://apps.samsung.com/"},
				{"104", "http://slideme.org/app/com.ralvirio.bunnyjump", "http://slideme.org/user/"}};
		for (String[] store : stores) {
			Defaultdata.cid = Integer.parseInt(store[0]);
			Defaultdata.store(activity);
			assertEquals(store[1], Defaultdata.RateUrl);
			assertTrue(Defaultdata.defaultUrl.startsWith(store[2]));
		}
		// Once that package is installed, store 104 switches both links to the sam scheme.
		PackageInfo sam = new PackageInfo();
		sam.packageName = "com.slideme.sam.manager";
		shadowOf(activity.getPackageManager()).installPackage(sam);
		Defaultdata.cid = 104;
		Defaultdata.store(activity);
		assertEquals("sam://details?id=com.ralvirio.bunnyjump", Defaultdata.RateUrl);
		assertTrue(Defaultdata.defaultUrl.startsWith("sam://search"));
	}
}

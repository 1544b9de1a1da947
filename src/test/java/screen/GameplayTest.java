/*
 * Robolectric tests that play the launched activity through the Play driver. Each test starts
 * fresh and usually reaches a run, plants known blocks with Play.block, taps buttons and advances
 * 33 ms frames. It then checks the score, block states and positions, sounds through the shadowed
 * SoundPool and pixels of the last drawn frame. As these tests use them, block id 0 is the shark
 * by day and the jellyfish by night, 1 stone, 2 seal, 3 wood, 4 cracked wood and 5 water.
 */
package screen;

import android.content.Intent;
import android.graphics.Color;
import android.media.SoundPool;

import com.google.android.gms.games.Games;
import com.ralvirio.bunnyjump.GameCanvas;
import com.ralvirio.bunnyjump.MainActivity;
import com.ralvirio.bunnyjump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import utility.Defaultdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test for each part of the game after the start, played through MainActivity's view. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	/**
	 * Gives the data URI of the next activity the app started, or null; Robolectric takes it off
	 * the queue, so a second call with no new start returns null.
	 */
	static String opened(Play play) {
		Intent intent = shadowOf(play.activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	@Test
	public void menuBannerOpensTheStorePage() {
		// The splash lasts 120 frames, so frame 121 is the first menu frame; 0.96 sh falls in the
		// bottom banner, which with no downloaded ad opens the default store link and leaves the
		// menu up.
		Play play = new Play().frames(121);
		assertTrue(GameCanvas.menupage);
		play.tap(0.5f * play.sw, 0.96f * play.sh);
		assertEquals(Defaultdata.defaultUrl, opened(play));
		assertTrue(GameCanvas.menupage);
	}

	@Test
	public void singleJumpScoresAndScrollsOneBlockOntoItsJumpedSprite() throws Exception {
		// A single jump lands on index 0, so the wood planted there is the block that turns to its
		// jumped sprite.
		Play play = new Play().run().block(0, 3, "day");
		Game_Screen game = play.game();
		float x = game.v_img.get(0).img_x, ground = game.bunny.buny_y;
		// Three frames (99 ms) in, the bunny is in the air; after eight it is back at its ground y
		// and the strip has moved one block, 0.16 sw, to the left.
		play.tap(0.1f * play.sw + 1, 0.8f * play.sh + 1).frames(3);
		assertTrue(game.bunny.buny_y < ground);
		play.frames(5);
		assertEquals(1, game.score);
		assertTrue(Play.played(R.raw.jump));
		assertEquals(x - 0.16f * play.sw, game.v_img.get(0).img_x, 0.01f);
		assertEquals(ground, game.bunny.buny_y, 0f);
		assertEquals("true", game.v_img.get(0).jumped);
	}

	@Test
	public void doubleJumpScrollsTwoBlocks() throws Exception {
		// A double jump lands on index 1, two blocks or 0.32 sw of scroll, and still scores one
		// point.
		Play play = new Play().run().block(1, 3, "day");
		Game_Screen game = play.game();
		float x = game.v_img.get(1).img_x;
		play.doubleJump();
		assertEquals(1, game.score);
		assertTrue(Play.played(R.raw.jump));
		assertEquals(x - 0.32f * play.sw, game.v_img.get(1).img_x, 0.01f);
		assertEquals("true", game.v_img.get(1).jumped);
	}

	@Test
	public void sharkEatsTheBunnyAfterHalfASecondAndEndsTheRun() throws Exception {
		// After 400 ms (13 frames) on the shark the bunny still shows; by 600 ms it is eaten, and
		// the eating sprite plays out and ends the run within three more seconds.
		Play play = new Play().run().block(0, 0, "day").jump().during(400);
		Game_Screen game = play.game();
		assertTrue(game.show_bunny);
		play.during(200);
		assertFalse(game.show_bunny);
		assertEquals("shark", game.v_img.get(0).jumped);
		assertTrue(Play.played(R.raw.alligator));
		play.during(3000);
		assertTrue(game.game_over);
	}

	@Test
	public void atNightJellyfishBounceTheBunnyTwoBlocksForAPoint() throws Exception {
		// Score 100 is set before the blocks are planted so the run is in night mode; the night
		// jellyfish at index 0 throws the bunny onto the stone at index 2, taking the score from
		// 100 to 102.
		Play play = new Play().run();
		Game_Screen game = play.game();
		game.score = 100;
		play.block(0, 0, "night").block(2, 1, "day").jump().frames(10);
		assertEquals(102, game.score);
		assertTrue(Play.played(R.raw.by_default_double_jump));
		assertTrue(game.show_bunny);
		// The night background at mid-screen and the white text paint show that night mode is on.
		assertTrue(play.shows(GameCanvas.night_main_page, (int) (0.5f * play.sw), (int) (0.4f * play.sh)));
		assertEquals(Color.WHITE, game.p1.getColor());
	}

	@Test
	public void theFoxIsThrownFromSecondThreeAndCatchesTheBunny() throws Exception {
		// At 2.8 s the fox still sits at its start, 0.1 sw; the loop then draws up to 600 frames,
		// about 20 s, until the fox catches the idle bunny.
		Play play = new Play().run().during(2800);
		Game_Screen game = play.game();
		assertEquals(0.1f * play.sw, game.fox.boardX, 0f);
		for (int i = 0; i < 600 && !game.game_over; i++)
			play.frames(1);
		assertTrue(game.game_over);
		assertTrue(Play.played(R.raw.fox));
	}

	@Test
	public void cloudsComeAtSecondThreeEveryTwentySecondsDriftAndGo() {
		// At 2.8 s there is no cloud yet; 400 ms later, past second three, there is exactly one.
		Play play = new Play().run().during(2800);
		Game_Screen game = play.game();
		assertTrue(game.v_clouds_img.isEmpty());
		play.during(400);
		assertEquals(1, game.v_clouds_img.size());
		assertEquals(23, game.time_counter);
		Clouds cloud = game.v_clouds_img.get(0);
		float x = cloud.cloud_x;
		play.frames(1);
		assertTrue(cloud.cloud_x != x);
		// Putting the cloud half a screen beyond one edge or the other, as its dir decides, lets
		// the next frame remove it.
		cloud.cloud_x = cloud.dir == "inc_hor" ? 1.5f * play.sw : -0.5f * play.sw;
		play.frames(1);
		assertTrue(game.v_clouds_img.isEmpty());
	}

	/** Stone, then water: the bunny drowns on the second hop. */
	static Play drowned() {
		// The first hop lands on the stone for one point and the second on the water for the
		// second point; the 1.5 s lets the drowning sprite play out.
		Play play = new Play().run().block(0, 1, "day").block(1, 5, "day").jump().jump().during(1500);
		assertTrue(play.game().game_over);
		return play;
	}

	@Test
	public void gameOverShowsThePanelAndRetryKeepsAndSubmitsTheBest() throws Exception {
		// Twenty frames let the panel slide down to at most 0.15 sh, where its corner colour shows
		// at 0.2 sw, 0.2 sh; the failure sound must have played only once across all those frames.
		Play play = drowned().frames(20);
		Game_Screen game = play.game();
		assertEquals(2, game.score);
		assertTrue(game.game_over_y <= 0.15f * play.sh);
		assertTrue(play.shows(GameCanvas.game_over_image, (int) (0.2f * play.sw), (int) (0.2f * play.sh)));
		assertEquals(1, Play.pool().getResourcePlaybacks(R.raw.sound_failure).size());

		// A tap at 0.5 sw, 0.6 sh retries: it zeroes the score, stores 2 as previous_score,
		// submits 2 to the leaderboard and builds a new strip with the bunny shown.
		play.tap(0.5f * play.sw, 0.6f * play.sh).frames(2);
		assertFalse(game.game_over);
		assertEquals(0, game.score);
		assertEquals(2, MainActivity.previous_score);
		assertEquals(Long.valueOf(2), Games.Leaderboards.best_scores.get(play.activity.getString(R.string.leaderboardId)));
		assertTrue(game.v_img.size() > 3);
		assertTrue(game.show_bunny);
	}

	@Test
	public void leaderboardButtonOpensTheLeaderboardWhenSignedIn() {
		Play play = drowned().frames(20);
		// A tap at 0.7 sw, 0.6 sh hits the leaderboard button; while signed in, it starts the
		// leaderboard intent for a result.
		play.tap(0.7f * play.sw, 0.6f * play.sh);
		Intent intent = shadowOf(play.activity).getNextStartedActivityForResult().intent;
		assertEquals(play.activity.getString(R.string.leaderboardId), intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void soundButtonMutesAndShowsWhich() throws Exception {
		// Two stones are planted so both jumps land safely; the +1 keeps the tap and the pixel
		// checked inside the sound button at 0.85 sw, 0.05 sh.
		Play play = new Play().run().block(0, 1, "day").block(1, 1, "day");
		Game_Screen game = play.game();
		int x = (int) (0.85f * play.sw) + 1, y = (int) (0.05f * play.sh) + 1;
		assertTrue(play.shows(GameCanvas.play_sound, x, y));
		play.tap(x, y).frames(1);
		assertTrue(play.shows(GameCanvas.no_sound, x, y));
		play.jump();
		assertEquals(1, game.score);
		// While muted, the jump still scores but its sound is never played, so the later check
		// shows that unmuting brings it back.
		assertFalse(Play.played(R.raw.jump));
		play.tap(x, y).jump();
		assertTrue(Play.played(R.raw.jump));
	}

	@Test
	public void leavingPausesAndThePlayButtonResumes() {
		Play play = new Play().run();
		Game_Screen game = play.game();
		// Pausing the controller runs onPause, which sets MainActivity.pause; without the pause, 4
		// s would have thrown the fox and the jump would have scored.
		play.controller.pause();
		int x = (int) (0.05f * play.sw) + 1, y = (int) (0.05f * play.sh) + 1;
		play.during(4000).jump();
		assertTrue(play.shows(GameCanvas.play_button, x, y));
		assertEquals(0, game.score);
		assertEquals(0.1f * play.sw, game.fox.boardX, 0f);
		// The play button at 0.05 sw, 0.05 sh clears the flag, and the next jump scores.
		play.tap(x, y).jump();
		assertFalse(MainActivity.pause);
		assertEquals(1, game.score);
	}

	@Test
	public void topBannerOpensTheStoreWhenNoAdWasDownloaded() {
		Play play = new Play().run();
		// A tap at 0.04 sh hits the top banner; a tap at 0.3 sh is open field and starts nothing.
		play.tap(0.5f * play.sw, 0.04f * play.sh);
		assertEquals(Defaultdata.defaultUrl, opened(play));
		play.tap(0.5f * play.sw, 0.3f * play.sh);
		assertNull(opened(play));
	}

	@Test
	public void storeLinksAreFilledAtStart() {
		Play play = new Play();
		assertEquals("https://play.google.com/store/apps/details?id=com.ralvirio.bunnyjump", Defaultdata.RateUrl);
		assertTrue(Defaultdata.defaultUrl.startsWith("https://play.google.com/store/apps/developer"));
	}

	/** A pool whose streams get ids of their own, which keeps the stream last stopped. */
	@Implements(SoundPool.class)
	public static class Streams extends ShadowSoundPool {
		/**
		 * The last stream id handed out and the last one stopped.
		 */
		static int started, stopped;

		@Implementation
		protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate, int playerIId) {
			super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
			// Stream ids are the sound id plus 100, so they differ from sound ids and indices; the
			// check at the end can then show that stopSound stops the stream itself.
			return started = soundID + 100;
		}

		@Implementation
		protected void stop(int streamID) {
			// Only records the stream and does not call the base shadow.
			stopped = streamID;
		}
	}

	@Test
	@Config(shadows = Streams.class)
	public void soundsLoadAtStartPlayByIndexAndAreReleasedOnDestroy() throws Exception {
		Play play = new Play();
		// Each index is paired with the resource it must play; the indices are out of order, so
		// any shift in the mapping would show.
		int[] index = {0, 1, 2, 21, 22, 3, 4, 5, 6};
		int[] raw = {R.raw.fox, R.raw.jump, R.raw.alligator, R.raw.croco_shink, R.raw.by_default_double_jump,
				R.raw.shink3, R.raw.cracked_wood, R.raw.shink1, R.raw.sound_failure};
		for (int i = 0; i < index.length; i++) {
			com.ralvirio.bunnyjump.SoundManager.playSound(index[i], 1, true);
			assertTrue(Play.played(raw[i]));
		}
		com.ralvirio.bunnyjump.SoundManager.getInstance().playLoopedSound(6);
		// Index 6 already played once in the loop above, so the looped play is its second
		// playback, and its loop of -1 means it repeats without end.
		assertEquals(-1, Play.pool().getResourcePlaybacks(R.raw.sound_failure).get(1).loop);
		com.ralvirio.bunnyjump.SoundManager.stopSound(6);
		assertEquals(Streams.started, Streams.stopped);
		// Destroy runs SoundManager.cleanup, which must leave the pool field null.
		play.controller.pause().stop().destroy();
		assertNull(Play.poolObject());
	}
}

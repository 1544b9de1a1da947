/*
 * Starts the game: onCreate records this activity, clears the pause flag, fills the store links
 * and loads the sounds before it builds the GameCanvas view, whose constructor loads the bitmaps.
 * The statics hold the pause flag, the scores and the sign-in client for other classes.
 */
package com.ralvirio.bunnyjump;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.example.games.basegameutils.BaseGameActivity;

import utility.Defaultdata;

public class MainActivity extends BaseGameActivity {

	public static MainActivity mainactivity;
	public static boolean pause;
	public static int previous_score, current_score;
	public static GoogleApiClient apiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainactivity = this;
		pause = false;
		Defaultdata.store(this);
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
		setContentView(new GameCanvas(this));
	}

	/** Leaving the app pauses the run; the game's play button resumes it. */
	@Override
	protected void onPause() {
		super.onPause();
		pause = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundManager.cleanup();
	}

	@Override
	public void onSignInSucceeded() {
		// Kept so the leaderboard calls have a client once sign-in has succeeded.
		apiClient = getApiClient();
	}
}

package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play games services' leaderboards, which no registry here serves. Nothing
 * leaves the device: the best submitted score of each leaderboard is kept in memory, and the
 * leaderboard intent names the leaderboard it would show.
 */
public final class Games {

	public static final Leaderboards Leaderboards = new Leaderboards();

	public static final class Leaderboards {

		/** The best score submitted to each leaderboard id. */
		public final Map<String, Long> best_scores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			best_scores.merge(leaderboardId, score, Math::max);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}
}

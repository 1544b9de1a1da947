package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the base game activity of Google's Play games sample helper, which no registry here
 * serves. There is no sign-in service: asking to sign in signs the player in at once and tells the
 * subclass; signOut (a player leaving the games account) undoes it.
 */
public abstract class BaseGameActivity extends Activity {

	private GoogleApiClient client;

	public abstract void onSignInSucceeded();

	public boolean isSignedIn() {
		return client != null;
	}

	public void beginUserInitiatedSignIn() {
		if (client == null) {
			client = new GoogleApiClient();
			onSignInSucceeded();
		}
	}

	public void signOut() {
		client = null;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}
}

package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client, which no registry here serves. The game only
 * hands it on to the leaderboard calls; the stand-in base game activity makes one on sign-in.
 */
public class GoogleApiClient {
}

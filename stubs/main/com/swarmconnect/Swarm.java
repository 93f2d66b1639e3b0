package com.swarmconnect;

import android.util.Log;

/**
 * Stand-in for the leaderboard service's SDK (not served by any registry): showing the
 * leaderboards logs the scores that SwarmLeaderboard holds.
 */
public class Swarm {

	public static void showLeaderboards() {
		Log.i("Swarm", "leaderboards " + SwarmLeaderboard.scores);
	}
}

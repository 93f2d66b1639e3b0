package com.swarmconnect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the leaderboard service's SDK (not served by any registry): it keeps the scores
 * submitted to each leaderboard on the device instead of sending them.
 */
public class SwarmLeaderboard {

	public static final Map<Integer, List<Float>> scores = new HashMap<Integer, List<Float>>();

	public static void submitScore(int leaderboardId, float score) {
		if (!scores.containsKey(leaderboardId))
			scores.put(leaderboardId, new ArrayList<Float>());
		scores.get(leaderboardId).add(score);
	}
}

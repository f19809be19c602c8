/*
 * Through MyBirdTest's @Config, Robolectric runs these bodies in place of MyBird's two static
 * reward methods. Each reward therefore becomes a label in rewards, such as "share" or "points
 * 50", and the real reward body never runs.
 */
package com.ElbeVex.Bird;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Records the rewards that MyBird hands to the native game. */
@Implements(MyBird.class)
public class ShadowMyBird extends ShadowActivity {
	public static final List<String> rewards = new ArrayList<>();

	@Implementation
	protected static void shareSuccessReward() {
		rewards.add("share");
	}

	@Implementation
	protected static void JFSuccessReward(int award) {
		rewards.add("points " + award);
	}
}

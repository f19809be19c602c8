// Stand-in for the Youmi ad SDK: a spot ad shows as a toast that names it.
package net.youmi.android.spot;

import android.content.Context;
import android.widget.Toast;

public class SpotManager {
	private static final SpotManager INSTANCE = new SpotManager();

	public static SpotManager getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * This loads nothing here, whereas the real SDK fetches spot ads.
	 */
	public void loadSpotAds() {
	}

	public void showSpotAds(Context context) {
		Toast.makeText(context, "Youmi spot ad", Toast.LENGTH_LONG).show();
	}
}

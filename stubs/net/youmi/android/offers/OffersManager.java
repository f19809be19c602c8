// Stand-in for the Youmi ad SDK: the offer wall shows as a toast that names it.
package net.youmi.android.offers;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {
	private static final OffersManager INSTANCE = new OffersManager();
	private Context context;

	public static OffersManager getInstance(Context context) {
		INSTANCE.context = context;
		return INSTANCE;
	}

	public void onAppLaunch() {
	}

	public void showOffersWall() {
		Toast.makeText(context, "Youmi offer wall", Toast.LENGTH_LONG).show();
	}

	public void onAppExit() {
	}
}

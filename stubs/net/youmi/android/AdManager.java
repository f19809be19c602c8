// Stand-in for the Youmi ad SDK: the online config is the system property named by its key.
package net.youmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.youmi.android.dev.OnlineConfigCallBack;

public class AdManager {
	private static final AdManager INSTANCE = new AdManager();

	public static AdManager getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * This does nothing here, whereas the real SDK initializes itself with the app id and key.
	 */
	public void init(String appId, String appKey, boolean testMode) {
	}

	public void asyncGetOnlineConfig(final String key, final OnlineConfigCallBack callBack) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String value = System.getProperty(key);
				if (value == null) {
					callBack.onGetOnlineConfigFailed(key);
				} else {
					callBack.onGetOnlineConfigSuccessful(key, value);
				}
			}
		});
	}
}

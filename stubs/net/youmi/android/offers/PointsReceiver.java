// Stand-in for the Youmi ad SDK: the offer wall's points broadcasts.
package net.youmi.android.offers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PointsReceiver extends BroadcastReceiver {
	public static final String ACTION_EARN_POINTS = "net.youmi.android.offers.EARN_POINTS";

	public void onReceive(Context context, Intent intent) {
		if (ACTION_EARN_POINTS.equals(intent.getAction())) {
			onEarnPoints(context, (EarnPointsOrderList) intent.getSerializableExtra("orders"));
		} else {
			onViewPoints(context);
		}
	}

	protected abstract void onEarnPoints(Context context, EarnPointsOrderList list);

	protected abstract void onViewPoints(Context context);
}

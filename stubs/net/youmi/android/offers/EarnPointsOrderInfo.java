// Stand-in for the Youmi ad SDK: an offer-wall order, its status and points.
package net.youmi.android.offers;

import java.io.Serializable;

public class EarnPointsOrderInfo implements Serializable {
	private final int status;
	private final int points;

	public EarnPointsOrderInfo(int status, int points) {
		this.status = status;
		this.points = points;
	}

	public int getStatus() {
		return status;
	}

	public int getPoints() {
		return points;
	}
}

// Stand-in for the Youmi ad SDK: the orders of one points broadcast.
package net.youmi.android.offers;

import java.util.ArrayList;

public class EarnPointsOrderList extends ArrayList<EarnPointsOrderInfo> {
}

/*
 * Receives offers-wall point callbacks and passes the earned total to the game. onEarnPoints adds
 * up the points of every order in the list whatever its status, and when the sum is positive it
 * sends a JFSuccess message carrying the sum in arg1 to MyBird.mHandler.
 */
package com.ElbeVex.Bird;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import net.youmi.android.offers.EarnPointsOrderInfo;
import net.youmi.android.offers.EarnPointsOrderList;
import net.youmi.android.offers.PointsReceiver;

public class MyPointsReceiver extends PointsReceiver {

	public MyPointsReceiver() {
		
	}

	@Override
	protected void onEarnPoints(Context context, EarnPointsOrderList list) {
		Log.v("aaaaaaaaa","bbbbbbbbbbb");
	    //当用户赚取积分时会回调该方法，这里统计当次赚取的积分 
		int count =list.size();
		int award=0;
		
		// For example, orders worth 30 and 20 give an award of 50; orders with status 2 are
		// counted as well.
		for(int i=0;i<count;i++){				
		    EarnPointsOrderInfo tempInfo=list.get(i);
		    // 状态1：已获得收入；状态2：未获得收入
		    if(tempInfo.getStatus()==1){    
		    	Log.v("下载成功","获得收入");
		    }
		    else if(tempInfo.getStatus()==2){  
		    	Log.v("下载成功","未获得收入");
		    }
		    //直接累加订单积分额度
		    award=award+tempInfo.getPoints();
		}
		
		Log.v("获得金币总数：",String.valueOf(award));
	    // A zero total, including the one from an empty list, sends no message.
	    if(award>0){
			    Message msg=new Message();
				msg.what=MyBird.JFSuccess;
				msg.arg1=award;
				MyBird.mHandler.sendMessage(msg);
	    }
		
	}
	@Override
	protected void onViewPoints(Context context) {
		Log.v("aaaaaaaaa","ccccccccccc");
	}
	
	
	
}

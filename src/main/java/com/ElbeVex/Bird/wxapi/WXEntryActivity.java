/*
 * Turns WeChat's result intent into a reward. MyBird's shared api hands the response to onResp,
 * and only ERR_OK posts ShareSuccess to MyBird's handler, so a cancelled or failed share earns
 * nothing.
 */
package com.ElbeVex.Bird.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ElbeVex.Bird.MyBird;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** WeChat starts this with a share's result; a successful share earns the share reward. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyBird.api.handleIntent(getIntent(), this);
		finish();
	}

	public void onReq(BaseReq req) {
	}

	public void onResp(BaseResp resp) {
		if (resp.errCode == BaseResp.ERR_OK) {
			MyBird.mHandler.sendEmptyMessage(MyBird.ShareSuccess);
		}
	}
}

// Stand-in for the WeChat SDK: WeChat is found in the PackageManager and talked to by Intents.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private PackageInfo wechat() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
				} catch (PackageManager.NameNotFoundException e) {
					return null;
				}
			}

			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return wechat() != null;
			}

			public int getWXAppSupportAPI() {
				PackageInfo info = wechat();
				return info == null ? 0 : info.versionCode;
			}

			public boolean sendReq(BaseReq req) {
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.putExtra("transaction", send.transaction).putExtra("scene", send.scene)
						.putExtra("title", send.message.title).putExtra("description", send.message.description)
						.putExtra("thumbData", send.message.thumbData);
				if (send.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("webpageUrl", ((WXWebpageObject) send.message.mediaObject).webpageUrl);
				}
				context.startActivity(intent);
				return true;
			}

			// This always builds a response and calls onResp, never onReq, and returns true. The
			// real SDK sends WeChat's requests to onReq and returns false for intents it cannot
			// parse.
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra("errCode", -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}

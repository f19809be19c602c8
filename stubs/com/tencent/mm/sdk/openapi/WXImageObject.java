// Stand-in for the WeChat SDK: an image to share.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject {
	public WXImageObject(Bitmap bitmap) {
	}
}

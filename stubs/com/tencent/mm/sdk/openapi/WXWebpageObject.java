// Stand-in for the WeChat SDK: a web page to share.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;

	public WXWebpageObject(String url) {
		webpageUrl = url;
	}
}

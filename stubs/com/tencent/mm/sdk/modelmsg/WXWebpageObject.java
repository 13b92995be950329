/*
 * Stand-in for the WeChat share SDK's WXWebpageObject (old libammsdk API, not served by any registry):
 * the web page a share message points to.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}

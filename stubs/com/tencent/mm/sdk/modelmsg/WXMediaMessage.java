/*
 * Stand-in for the WeChat share SDK's WXMediaMessage (old libammsdk API, not served by any registry):
 * the message shared, with its web page, title, description and thumbnail.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public final WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

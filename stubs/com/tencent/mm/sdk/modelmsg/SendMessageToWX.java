/*
 * Stand-in for the WeChat share SDK's SendMessageToWX (old libammsdk API, not served by any registry):
 * its Req is the share request handed to IWXAPI.sendReq.
 */
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
    public static class Req {
        /** Share to a chat. */
        public static final int WXSceneSession = 0;
        /** Share to the timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}

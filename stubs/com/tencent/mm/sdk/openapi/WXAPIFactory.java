/*
 * Stand-in for the WeChat share SDK's WXAPIFactory (old libammsdk API, not served by any registry).
 * The messenger counts as installed and up to date; a share request is taken and kept as the last
 * request sent (getLastRequest(), for tests), and nothing leaves the device.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    private static volatile SendMessageToWX.Req lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api();
    }

    /** The last share request sent through any IWXAPI, or null. */
    public static SendMessageToWX.Req getLastRequest() {
        return lastRequest;
    }

    private static class Api implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(SendMessageToWX.Req req) {
            lastRequest = req;
            return true;
        }
    }
}

/*
 * Acts as the DownloadListener for a share's thumbnail image. When the download succeeds, it turns
 * the saved file into a 150x150 JPEG thumbnail and sends a WeChat webpage message carrying the
 * stored URL, title and description. The message goes to the scene picked by scene, under the
 * stored transaction. A failure shows a toast asking to retry, and progress is ignored.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class WxWebpageShareListener implements DownloadListener {
    final String url;
    final String title;
    final String description;
    final String transaction;
    final int scene;
    final IWXAPI wxApi;
    final Context context;

    WxWebpageShareListener(String url, String title, String description, String transaction, int scene, IWXAPI wxApi, Context context) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.transaction = transaction;
        this.scene = scene;
        this.wxApi = wxApi;
        this.context = context;
    }

    @Override
    public void onSuccess(String filePath) {

        WXWebpageObject wxWebpage = new WXWebpageObject();
        wxWebpage.webpageUrl = this.url;

        WXMediaMessage msg = new WXMediaMessage(wxWebpage);
        msg.title = this.title;
        msg.description = this.description;

        Bitmap bmp = FileCipher.decodeBitmap(filePath, 150,150);
        // Scaling forces exactly 150x150 whatever size the decode returned, so the aspect ratio is
        // not kept.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);

        // The scaled bitmap is recycled once compressed, so it must not be used after this line.
        msg.thumbData = BitmapCompressor.compressToJpeg(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = WeChatShare.buildTransaction("webpage");
        req.message = msg;
        req.transaction = this.transaction;

        // Only 2 selects the timeline; any other value, such as the 1 passed by the session click
        // listener, sends to a chat session.
        if (2 == this.scene) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 微信分享到朋友圈的参数设置
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession; //分享到好友会话
        }

        wxApi.sendReq(req);
    }

    @Override
    public void onProgress(long read, long target) {

    }

    @Override
    public void onFailure(String throwable) {
        Toast.makeText(context, "获取分享资源失败,请重试", Toast.LENGTH_LONG).show();
    }
}

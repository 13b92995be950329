/*
 * Shares a web page to WeChat through the supplied IWXAPI, to a chat or to the timeline depending
 * on the channel number. Without an image URL the message is built and sent at once, with the app
 * icon as its thumbnail. With an image URL the image is downloaded first, and a
 * WxWebpageShareListener receives all the share data. showShareDialog offers the targets as icons
 * in a dialog, and isWeChatAvailable checks the client and shows a toast when it is missing.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sydedor.commonschool.http.HttpRequestManager;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeChatShare {
    public static boolean isWeChatAvailable(Context context, IWXAPI api) {
        // Both the installed check and the API-support check must pass, and the toast appears
        // whenever either one fails.
        boolean available = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();
        if (!available) {
            Toast.makeText(context, "请安装微信客户端", Toast.LENGTH_LONG).show();
        }
        return available;
    }

    public static void shareWebpage(Context context, IWXAPI api,
                                    String webTitle, String webDescription,
                                    int webChannel, String url, String msgId, String imageUrl) {

        if(TextUtils.isEmpty(imageUrl)){
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage wxMediaMessage = new WXMediaMessage(webpage);
            wxMediaMessage.title = webTitle;
            wxMediaMessage.description = webDescription;

            // The app icon is decoded, scaled to 150 by 150 pixels, then compressed to JPEG bytes
            // for the message thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_udo);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            byte[] compressToJpeg = BitmapCompressor.compressToJpeg(thumbBmp, true);
            wxMediaMessage.thumbData = compressToJpeg;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = wxMediaMessage;
            req.transaction = msgId;
            // channel 2 shares to the timeline, anything else to a chat
            if (2 == webChannel)
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            else
                req.scene = SendMessageToWX.Req.WXSceneSession;

            api.sendReq(req);
        }
        else{
            // The download is saved under the fixed name "shareimag.png", so every image share
            // uses that same file name.
            FileDownloader fileDownloader = new FileDownloader();
            fileDownloader.setListener(new WxWebpageShareListener(url,webTitle,webDescription,msgId,webChannel,api,context));
            fileDownloader.download(new HttpRequestManager(),context,imageUrl,"shareimag.png");
        }



    }

    /**
     * 生成唯一标识
     *
     * @param type 分享类型
     */
    static String buildTransaction(final String type) {
        // With type "webpage" at time 12345 this returns "webpage12345"; a null type yields just
        // "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void showShareDialog(Context context, IWXAPI api,
                                       String title, String description, String url, String msgId, String imageUrl) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // A null parent inflates the layout without attaching it anywhere; the dialog then takes
        // the view as its content.
        View v = inflate.inflate(R.layout.alertdialog_share_content, null);
        ImageView iv0 = (ImageView) v.findViewById(R.id.share_wx);
        ImageView iv2 = (ImageView) v.findViewById(R.id.share_circle);
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .a(v, false)
                .e();
        dialog.show();
        // The dialog is shown before the listeners are set, and both icon listeners get the dialog
        // and the same share data.
        iv0.setOnClickListener(new WxShareSessionClickListener(dialog, context, api, title, description, url, msgId, imageUrl));
        iv2.setOnClickListener(new WxShareTimelineClickListener(dialog, context, api, title, description, url, msgId,imageUrl));
    }

}

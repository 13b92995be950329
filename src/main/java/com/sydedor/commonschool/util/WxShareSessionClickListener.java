/*
 * On click, closes the dialog and, if WeChatShare reports WeChat available, calls
 * WeChatShare.shareWebpage with the stored title, description, URL, msgId and image URL and scene
 * 1. All values are fixed at construction. WxShareTimelineClickListener differs only in passing 2,
 * and WxWebpageShareListener treats 2 as the timeline and any other value as a session.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;

final class WxShareSessionClickListener implements View.OnClickListener {

    final MaterialDialog dialog;
    final Context context;

    final IWXAPI wxApi;
    final String title;
    final String description;
    final String url;
    final String msgId;
    final String imageUrl;

    WxShareSessionClickListener(MaterialDialog dialog, Context context, IWXAPI wxApi,
                                String title, String description, String url,
                                String msgId, String imageUrl) {
        this.dialog = dialog;
        this.context = context;
        this.wxApi = wxApi;
        this.title = title;
        this.description = description;
        this.url = url;
        this.msgId = msgId;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog even when WeChat is unavailable and nothing is
        // shared.
        dialog.dismiss();

        if (WeChatShare.isWeChatAvailable(context, wxApi)) {
            WeChatShare.shareWebpage(context, wxApi, title, description, 1,
                    url, msgId, imageUrl);
        }
    }
}

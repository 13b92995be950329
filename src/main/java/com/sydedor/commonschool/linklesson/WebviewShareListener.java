/*
 * Receives the share data for the page and, only when the result is true, opens the WeChat share
 * dialog with its title, intro, URL and logo; a false result does nothing.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ShareModel;
import com.sydedor.commonschool.util.ShareCallback;
import com.sydedor.commonschool.util.WeChatShare;

class WebviewShareListener implements ShareCallback {
    final WebviewActivity activity;

    WebviewShareListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShareModel.Data data, boolean result) {
        if (result) {
            WeChatShare.showShareDialog(activity, activity.wxApi, data.getTitle(), data.getIntro(), data.getUrl(), "0", data.getLogo());
        }
    }
}

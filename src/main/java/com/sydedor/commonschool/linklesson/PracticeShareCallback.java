/*
 * Receives share data and, only when isFromWeixin is true, opens the WeChat share dialog with the
 * title, intro, link and logo. The dialog also gets the course id from
 * PracticeActivity.reportData, so the report must be loaded before sharing.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ShareModel;
import com.sydedor.commonschool.util.ShareCallback;
import com.sydedor.commonschool.util.WeChatShare;

class PracticeShareCallback implements ShareCallback {

    final PracticeActivity activity;

    PracticeShareCallback(final PracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShareModel.Data data, boolean isFromWeixin) {
        if (isFromWeixin) {
            WeChatShare.showShareDialog(activity, activity.wxApi, data
                            .getTitle(), data.getIntro(), data.getUrl(),
                    activity.reportData.getCourse_id(), data
                            .getLogo());
        }
    }
}

/*
 * Receives share data for LessonTabActivity. Only when result is true does it open the WeChat
 * share dialog, with the activity's wxApi, its courseId turned into a string, and the data's
 * title, intro, url and logo. A false result does nothing.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ShareModel.Data;
import com.sydedor.commonschool.util.ShareCallback;
import com.sydedor.commonschool.util.WeChatShare;

class ActivityShareListener implements ShareCallback {

    final LessonTabActivity activity;

    ActivityShareListener(final LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Data data, boolean result) {
        if (result) {
            WeChatShare
                    .showShareDialog(activity, activity.wxApi, data.getTitle(),
                                     data.getIntro(), data.getUrl(), activity.courseId + "",
                                     data.getLogo());
        }
    }
}

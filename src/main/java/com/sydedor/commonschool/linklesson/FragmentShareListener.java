/*
 * Receives share data for LessonMainFragment. A true result opens the WeChat share dialog with the
 * fragment's context and wxApi, its lessonId turned into a string, and the data's title, intro,
 * url and logo. A false result is ignored.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ShareModel.Data;
import com.sydedor.commonschool.util.ShareCallback;
import com.sydedor.commonschool.util.WeChatShare;

class FragmentShareListener implements ShareCallback {

    final LessonMainFragment fragment;

    FragmentShareListener(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Data data, boolean result) {
        if (result) {
            WeChatShare
                    .showShareDialog(fragment.context, fragment.wxApi, data.getTitle(),
                                     data.getIntro(), data.getUrl(), fragment.lessonId + "",
                                     data.getLogo());
        }
    }
}

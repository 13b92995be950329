/*
 * Dialog callback for the mobile-data warning raised by PlayButtonListener. When b runs, it starts
 * playback of the current section with the same steps PlayButtonListener uses on Wi-Fi. Video type
 * 1 opens VideoPlayActivity with the URL as data, a title, the id as a string and PAGE_FROM set to
 * UDO, then calls requestVideoPlay. Any other type sends an implicit intent to the lesson player
 * with only the URL.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.net.Uri;

import com.sydedor.commonschool.videoinformation.VideoPlayActivity;

class WifiConfirmCallback extends com.afollestad.materialdialogs.m {
    final PlayButtonListener parent;

    WifiConfirmCallback(PlayButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        if (1 == parent.activity.sectionData.getVideo_type()) {
            Intent intent = new Intent(parent.activity, VideoPlayActivity.class);
            intent.setData(Uri.parse(parent.activity.sectionData.getVideo_url()));
            intent.putExtra("content_type", 3);
            intent.putExtra("video_title", parent.activity.sectionData.getVideo_name());
            intent.putExtra("VIDEO_ID", String.valueOf(parent.activity.sectionData.getVideo_id()));
            intent.putExtra("PAGE_FROM", "UDO");
            parent.activity.startActivity(intent);
            parent.activity.requestVideoPlay();
        } else {
            Intent intent = new Intent();
            intent.setAction("com.sydedor.commonschool.linklesson.LessonVideoPlayActivity");
            intent.putExtra("video_url", parent.activity.sectionData.getVideo_url());
            parent.activity.startActivity(intent);
        }
    }
}

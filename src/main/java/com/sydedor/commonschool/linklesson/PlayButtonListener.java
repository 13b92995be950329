/*
 * Play button handler for the current lesson section. With no section data it does nothing. A
 * missing video id or URL shows a no-video toast, and an unbought section whose price type is not
 * 3 opens the buy dialog. Otherwise the network is checked: off Wi-Fi a confirmation dialog is
 * built with WifiConfirmCallback, which repeats the launch code here; on Wi-Fi the video starts at
 * once.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.videoinformation.VideoPlayActivity;

class PlayButtonListener implements View.OnClickListener {
    final LessonTabActivity activity;

    PlayButtonListener(LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.sectionData != null) {
            if(activity.sectionData.getVideo_id() != 0 && !TextUtils.isEmpty(activity.sectionData.getVideo_url())){

                // Price type 3 can be played without buying; any other type needs getIsBought to
                // be nonzero.
                if(activity.sectionData.getIsBought() == 0 && 3 != activity.sectionData.getPrice_type()){
                    activity.showBuyDialog();
                }else {
                    if (!NetworkUtils.isConnected(activity)) {
                        Toast.makeText(activity, "暂无网络！", Toast.LENGTH_SHORT).show();
                    } else if (!NetworkUtils.isWifiConnected(activity)) {
                        new com.afollestad.materialdialogs.l(activity).a("当前不是WIFI，会产生流量。\n是否确定观看？")
                                .c("任性看").d("先缓缓").a(new WifiConfirmCallback(this)).f();
                    } else {
                        // Video type 1 opens VideoPlayActivity with the URL as data and then calls
                        // requestVideoPlay; every other type goes to the lesson player through an
                        // implicit intent with that action string, passing only the URL.
                        if (1 == activity.sectionData.getVideo_type()) {
                            Intent intent = new Intent(activity, VideoPlayActivity.class);
                            intent.setData(Uri.parse(activity.sectionData.getVideo_url()));
                            intent.putExtra("content_type", 3);
                            intent.putExtra("video_title", activity.sectionData.getVideo_name());
                            intent.putExtra("VIDEO_ID", String.valueOf(activity.sectionData.getVideo_id()));
                            intent.putExtra("PAGE_FROM", "UDO");
                            activity.startActivity(intent);
                            activity.requestVideoPlay();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("com.sydedor.commonschool.linklesson.LessonVideoPlayActivity");
                            intent.putExtra("video_url", activity.sectionData.getVideo_url());
                            activity.startActivity(intent);
                        }
                    }
                }
            } else {
                Toast.makeText(activity, "暂无视频！", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Responds to the video button on the collection pager for the question on the current page. A
 * question flagged as having no video starts the delayed no-video notice. A question with one
 * video opens the detail screen directly. A question with several videos opens a choice popup over
 * a dimmed window, and CollectVideoPopupDismissListener restores the window when it closes.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.sydedor.commonschool.model.QuestionDetails;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

class CollectVideoClickListener implements View.OnClickListener {
    final QuestionCollectSimpleFragment fragment;

    CollectVideoClickListener(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The pager's current position indexes the adapter's questions list directly, so the two
        // must stay aligned; RemoveQuestionHandler removes entries from that same list.
        QuestionDetails detail = fragment.pagerAdapter.questions.get(fragment.viewPager.getCurrentItem());
        if (detail != null) {
            // With no video, the button is disabled; after 2000 ms CollectVideoNoticeRunnable reports
            // "no video" and shows the notice, and the reply's onFinish enables it again.
            if (detail.getHas_video().equals("0")) {
                // 无讲座
                fragment.actionCard.setEnabled(false);
                new Handler().postDelayed(new CollectVideoNoticeRunnable(this), 2000);
            } else {
                if (detail.getVideo_list().size() == 1) {
                    Intent intent = new Intent(fragment.context, VideoDetailActivity.class);
                    // Only the business id of the single video is passed to the detail screen.
                    intent.putExtra("VIDEO_ID", detail.getVideo_list().get(0).getVideo_business_id());
                    fragment.startActivity(intent);
                } else {
                    // Half alpha dims the screen behind the popup; the dismiss listener attached
                    // below sets it back to 1.
                    fragment.setWindowAlpha(0.5f);
                    fragment.videoPopup = new AnswerCardVideoPopup(fragment.getActivity(), detail.getVideo_list(), fragment.toolbar);
                    fragment.videoPopup.show();
                    fragment.videoPopup.getPopup().setOnDismissListener(new CollectVideoPopupDismissListener(this));
                }
            }

        }
    }

}

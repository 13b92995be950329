/*
 * Opens VideoDetailActivity for the tapped row of the answer-card video popup and passes that
 * video's business id as an intent extra.
 */
package com.sydedor.commonschool.question;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sydedor.commonschool.model.AnswerCardVideo;
import com.sydedor.commonschool.videoinformation.VideoDetailActivity;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final AnswerCardVideoPopup owner;

    VideoItemClickListener(AnswerCardVideoPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(owner.context, VideoDetailActivity.class);
        // position indexes owner.videos, the same list the adapter shows, so the tapped row and
        // its id match.
        intent.putExtra("VIDEO_ID",owner.videos.get(position).getVideo_business_id());
        owner.context.startActivity(intent);
    }
}

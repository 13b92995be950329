/*
 * Opens an exercise run for a tapped practice paper in PracticePagerFragment. It gathers the
 * paper's video ids into the fragment's shared videoIds list. It then starts DoExerciseActivity
 * with the paper id, name, question count, id list and course id as extras. A paper with no videos
 * shows a short toast instead.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.PagerList;
import com.sydedor.ilg.R;

import java.util.List;

class PagerItemClickListener implements ItemClickListener {
    final PracticePagerFragment fragment;

    PagerItemClickListener(PracticePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Only taps on the pager_layout view act; any other view id passes through the switch
            // without effect.
            case R.id.pager_layout:
                PagerList.PagerData pagerData = fragment.pagerDataList.get(position);

                List<PagerList.VideoData> videoDataList = pagerData.getPractise_video_list_for_android();
                // Cleared first because the same list is reused across taps; without this, ids
                // from an earlier paper would be sent too.
                fragment.videoIds.clear();
                for (int i = 0; i < videoDataList.size(); i++) {
                    fragment.videoIds.add(videoDataList.get(i).getPractise_video_id());
                }
                if (fragment.videoIds.size() > 0) {
                    Intent intent = new Intent(fragment.context, DoExerciseActivity.class);
                    intent.putExtra("EXERCISE_STATUS", "EXERCISE_FINSH");
                    intent.putExtra("SECTION_ID", pagerData.getId());
                    // The question count is taken from the paper's video list, one question per
                    // video.
                    intent.putExtra("QUESTION_COUNT", pagerData.getPractise_video_list_for_android().size());
                    intent.putExtra("TITLE_TYPE", "");
                    intent.putExtra("EXERCISE_NAME", pagerData.getName());
                    intent.putExtra("QUESTION_VIDEOID_LIST", fragment.videoIds);
                    intent.putExtra("course_id", fragment.courseId);
                    intent.putExtra("EXAM", true);
                    fragment.startActivity(intent);
                } else {
                    Toast.makeText(fragment.context, "正在绞尽脑汁出题中...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}

/*
 * Supplies one page per question of a finished exercise. Each page holds a WebView that loads the
 * question's item URL from the activity's all-answer or wrong-answer list, chosen by the
 * activity's allAnswer flag. In all-answer mode, questions whose type is not "1" also get a
 * SubjectiveQuestionView with the learner's images and reply text, tracked by position so
 * destroyItem can release its images. Pages of type "0" ask the activity to load the graded
 * result, which SubjectAnswerHandler then fills in. The page count is fixed at construction and
 * must not exceed the size of the chosen list.
 */
package com.sydedor.commonschool.question;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import java.util.HashMap;

/**
 * Pages through the questions of a finished exercise, either all of them
 * or only the wrongly answered ones.
 */
class FinishedExercisePagerAdapter extends PagerAdapter {
    private Context context;
    private int pageCount;
    String uid;
    private String ssoToken;
    private String token;
    /**
     * Subjective views keyed by page position. Entries are added in instantiateItem and removed in
     * destroyItem, so only pages that are currently alive remain.
     */
    private HashMap<Integer, SubjectiveQuestionView> pageViews = new HashMap<>();
    LayoutInflater inflater;
    final DoHomeworkFinshExerciseActivity activity;

    public FinishedExercisePagerAdapter(DoHomeworkFinshExerciseActivity activity, Context context, int pageCount) {
        this.activity = activity;
        this.context = context;
        this.pageCount = pageCount;
        inflater = LayoutInflater.from(this.context);
        // Both token strings come from the stored uid at construction, so the uid must already be
        // saved: getBytes is called on it directly. The second token also takes the lower-cased
        // play-video path as input.
        uid = PreferenceUtil.getString(context, "uid", null);
        byte[] tokenBytes = SensitiveOperation.getToken(uid);
        token = new String(tokenBytes);
        byte[] items = SensitiveOperation.getTokenReadComment(uid.getBytes(), "Sso/Video/PlayVideo".toLowerCase().getBytes());
        ssoToken = new String(items);

    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View pageView = (View) object;
        // Only subjective pages have an entry; their images are cleared before the entry is
        // dropped.
        if (pageViews.containsKey(position)) {
            SubjectiveQuestionView page = pageViews.get(position);
            page.clearImageViews();
            pageViews.remove(position);
        }
        // The WebView is stopped and detached from its parent before destroy is called, so it is
        // never destroyed while still attached to the layout.
        WebView questionWebView = (WebView) pageView.findViewById(R.id.question_wv);
        if (questionWebView != null) {
            questionWebView.stopLoading();
            ((ViewGroup) questionWebView.getParent()).removeView(questionWebView);
            questionWebView.destroy();
        }
        ((ViewPager) container).removeView(pageView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it is added to the container at the end of this method.
        View itemView = inflater.inflate(R.layout.exercise_page_item, null);
        WebView questionView = (WebView) itemView.findViewById(R.id.question_wv);
        LinearLayout llyContenter = (LinearLayout) itemView.findViewById(R.id.item_contenter);
        questionView.getSettings().setJavaScriptEnabled(true);
        ImageView iv = (ImageView) itemView.findViewById(R.id.no_data);
        ProgressBar pgBar = (ProgressBar) itemView.findViewById(R.id.progress);
        LinearLayout llySubjectAnswerResult = (LinearLayout) itemView.findViewById(R.id.lly_subject_answer_result);

        // The activity supplies the WebView client and receives this page's progress bar with it.
        activity.setWebViewClient(questionView, pgBar);
        String type = "";
        String answerId = "";
        // position indexes the chosen list directly: page index 4 loads the fifth entry's URL,
        // type and answer id.
        if (activity.allAnswer) {
            Logger.error(DoHomeworkFinshExerciseActivity.TAG, activity.allAnswerList.get(position).getItem_url());
            type = activity.allAnswerList.get(position).getType();
            questionView.loadUrl(activity.allAnswerList.get(position).getItem_url());
            answerId = activity.allAnswerList.get(position).getId();
        } else {
            Logger.error(DoHomeworkFinshExerciseActivity.TAG, activity.errAnswerList.get(position).getItem_url());
            type = activity.errAnswerList.get(position).getType();
            questionView.loadUrl(activity.errAnswerList.get(position).getItem_url());
            answerId = activity.errAnswerList.get(position).getId();

        }
        // The subjective view is built only in all-answer mode, so wrong-answer pages never get
        // one. Its images come from the entry's image list, parsed by the activity.
        if (!type.equals("1") && activity.allAnswer) {
            SubjectiveQuestionView subjectiveView = new SubjectiveQuestionView(context, true);
            llyContenter.addView(subjectiveView.rootView);
            subjectiveView.setListener(activity);
            subjectiveView.addImages(activity.parseImageList(activity.allAnswerList.get(position).getIamges_list()));
            subjectiveView.answerText.setText(activity.allAnswerList.get(position).getItem_reply_answer());
            pageViews.put(position, subjectiveView);
        }

        //给主观题答案加载对错信息的，给用户看的
        llySubjectAnswerResult.setVisibility(View.GONE);
        // For type "0", a request starts whose handler reveals the result layout and fills in its
        // text and face videos. For any other type the layout stays hidden. The literal-first
        // equals call also tolerates a null type.
        if ("0".equals(type)) {
            TextView tvSubjectAnswerResult = (TextView) itemView.findViewById(R.id.item_answer_isright);
            LinearLayout llyFaceVideo = (LinearLayout) itemView.findViewById(R.id.lly_face_video);
            activity.loadSubjectiveAnswer(answerId, type, tvSubjectAnswerResult, llyFaceVideo, llySubjectAnswerResult);
        }

        container.addView(itemView);
        return itemView;
    }

}

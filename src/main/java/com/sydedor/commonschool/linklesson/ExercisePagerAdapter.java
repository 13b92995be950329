/*
 * Builds the pages of DoExerciseActivity's pager, choosing each page from the activity's state.
 * Once exerciseStatus is EXERCISE_FINSH, every page is a web view loading an answer page.
 * Otherwise, exam mode makes every page a question page, and practice mode makes all pages but the
 * last question pages and the last an AnswerCardView for jumping and submitting. Question pages
 * fetch data through loadQuestion, whose QuestionDataResponseHandler stores it in questionCache by
 * position; pages built again later reuse that entry instead of requesting. The activity must set
 * the page count through setCount, and destroyItem tears down the web views of each page that
 * leaves the pager.
 */
package com.sydedor.commonschool.linklesson;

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
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.LinklessonQuestionList;
import com.sydedor.commonschool.question.AnswerCardView;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import java.util.HashMap;

class ExercisePagerAdapter extends PagerAdapter {
    /**
     * 按题目位置保存的题目数据缓存
     */
    HashMap<Integer, LinklessonQuestionList> questionCache;
    /**
     * 最后一页的答题卡视图
     */
    private AnswerCardView finishView;
    /**
     * 总页数
     */
    private int pageCount;
    /**
     * 内容填充者
     */
    LayoutInflater inflater;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 相关Activity
     */
    final DoExerciseActivity activity;
    /**
     * 当前登录用户的UID
     */
    String uid;

    public ExercisePagerAdapter(DoExerciseActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        uid = PreferenceUtil.getString(context, "uid", null);
    }

    public AnswerCardView getFinishView() {
        return finishView;
    }

    /**
     * getCount returns this value, so the activity must call notifyDataSetChanged after changing
     * it, as PagerAdapter requires.
     */
    public void setCount(int count) {
        pageCount = count;
    }

    public HashMap<Integer, LinklessonQuestionList> getQuestionCache() {
        return questionCache;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object o) {
        // The default answers POSITION_UNCHANGED, so notifyDataSetChanged keeps pages already
        // built instead of rebuilding them.
        return super.getItemPosition(o);
    }

    /**
     * Stops the question web view and the five option web views A to E, detaches each from its
     * parent and destroys it before removing the page. Detaching comes first because a WebView
     * must leave the view tree before destroy. Views absent from a page, as on the answer card
     * page, give null and are skipped.
     */
    @Override
    public void destroyItem(View view, int position, Object object) {
        View rootView = (View) object;
        WebView questionWebview = (WebView) rootView.findViewById(R.id.question_wv);
        if (questionWebview != null) {
            questionWebview.stopLoading();
            ((ViewGroup) questionWebview.getParent()).removeView(questionWebview);
            questionWebview.destroy();
        }
        WebView questionOptionsA = (WebView) rootView.findViewById(R.id.question_options_wva);
        if (questionOptionsA != null) {
            questionOptionsA.stopLoading();
            ((ViewGroup) questionOptionsA.getParent()).removeView(questionOptionsA);
            questionOptionsA.destroy();
        }
        WebView questionOptionsB = (WebView) rootView.findViewById(R.id.question_options_wvb);
        if (questionOptionsB != null) {
            questionOptionsB.stopLoading();
            ((ViewGroup) questionOptionsB.getParent()).removeView(questionOptionsB);
            questionOptionsB.destroy();
        }
        WebView questionOptionsC = (WebView) rootView.findViewById(R.id.question_options_wvc);
        if (questionOptionsC != null) {
            questionOptionsC.stopLoading();
            ((ViewGroup) questionOptionsC.getParent()).removeView(questionOptionsC);
            questionOptionsC.destroy();
        }
        WebView questionOptionsD = (WebView) rootView.findViewById(R.id.question_options_wvd);
        if (questionOptionsD != null) {
            questionOptionsD.stopLoading();
            ((ViewGroup) questionOptionsD.getParent()).removeView(questionOptionsD);
            questionOptionsD.destroy();
        }
        WebView questionOptionsE = (WebView) rootView.findViewById(R.id.question_options_wve);
        if (questionOptionsE != null) {
            questionOptionsE.stopLoading();
            ((ViewGroup) questionOptionsE.getParent()).removeView(questionOptionsE);
            questionOptionsE.destroy();
        }
        ((ViewPager) view).removeView(rootView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View rootView;
        if (activity.exerciseStatus.equals("EXERCISE_FINSH")) {
            rootView = inflater.inflate(R.layout.exercise_page_item, null);
            final WebView questionWebview = (WebView) rootView.findViewById(R.id.question_wv);
            questionWebview.getSettings().setJavaScriptEnabled(true);
            final ImageView noData = (ImageView) rootView.findViewById(R.id.no_data);
            final ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);

            // The byte array is wiped once it has been turned into the string used in the URL.
            byte[] ssoBytes = SensitiveOperation.getSsoTokenBytes(uid);
            String ssoTokenAnswer = new String(ssoBytes);
            SensitiveOperation.wipe(ssoBytes);

            String answerUrl;
            // Exam pages request seq position + 1. Practice pages use the parse path when
            // allAnswer is set and the wrong path otherwise. When errorIndexList is present, seq
            // comes from that list instead: with [3, 7], page 0 loads seq 3 and page 1 loads seq
            // 7.
            if (activity.exam) {
                byte[] tokenBytes = SensitiveOperation.getTokenReadComment(uid.getBytes(), "practise/exam".getBytes());
                String tokenAnswer = new String(tokenBytes);
                answerUrl = "practise/exam" + "/section_id/" + activity.sectionId + "/seq/" + (position + 1)
                        + "?platform=android" + "&uid=" + uid + "&token=" + tokenAnswer + "&ssotoken=" + ssoTokenAnswer;
            } else {
                byte[] tokenBytes = SensitiveOperation.getTokenReadComment(uid.getBytes(), activity.allAnswer ? "practise/parse".getBytes() : "practise/wrong".getBytes());
                String tokenAnswer = new String(tokenBytes);
                answerUrl = activity.errorIndexList != null ? (activity.allAnswer ? "practise/parse" : "practise/wrong") + "/section_id/" + activity.sectionId + "/homework_id/" + activity.homeworkId + "/seq/" + activity.errorIndexList.get(position)
                        + "?platform=android" + "&uid=" + uid + "&token=" + tokenAnswer + "&ssotoken=" + ssoTokenAnswer
                        : (activity.allAnswer ? "practise/parse" : "practise/wrong") + "/section_id/" + activity.sectionId + "/homework_id/" + activity.homeworkId + "/seq/" + (position+1)
                        + "?platform=android" + "&uid=" + uid + "&token=" + tokenAnswer + "&ssotoken=" + ssoTokenAnswer;

            }
            // 日志中隐藏 token 与 ssotoken 的值
            Logger.error(DoExerciseActivity.TAG, "answerUrl++++++" + ApiConfig.linkLessonBase
                    + answerUrl.replaceAll("token=[^&]*", "token=***"));
            // If the base still equals "linklesson", the value saved under LINK_LESSON_BASEURL_SP
            // is restored, or an empty string if none was saved. This happens after the log line
            // above, which may still show the old base.
            if (ApiConfig.linkLessonBase.equals("linklesson")) {
                ApiConfig.setLinkLessonBase(PreferenceUtil.getString(context, "LINK_LESSON_BASEURL_SP", ""));
            }
            questionWebview.loadUrl(ApiConfig.linkLessonBase + answerUrl);
            attachProgressClient(questionWebview, progress);

            container.addView(rootView);
        } else {
            // The cache is created here before any question page reads it.
            if (questionCache == null) {
                questionCache = new HashMap<Integer, LinklessonQuestionList>();
            }
            // Exam mode has no answer card page: every position, including the last, is a question
            // page.
            if (!activity.exerciseStatus.equals("EXERCISE_FINSH") && activity.exam) {
                rootView = inflater.inflate(R.layout.exercise_page_item, null);
                LinearLayout contenter = (LinearLayout) rootView.findViewById(R.id.item_contenter);

                final WebView questionWebview = (WebView) rootView.findViewById(R.id.question_wv);
                questionWebview.getSettings().setJavaScriptEnabled(true);
                final ImageView noData = (ImageView) rootView.findViewById(R.id.no_data);
                final ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
                final ChoiceListView writer = new ChoiceListView(context);
                writer.setmIsSingle(true);
                writer.setmNotClic(false);
                writer.setmSelectedListener(activity);
                // Not cached: the page requests its question. Cached with data: the stored options
                // and URL are shown without a request.
                if (!questionCache.containsKey(position)) {
                    loadQuestion(position, writer, questionWebview, noData, progress);

                } else if (questionCache.get(position) != null) {
                    byte[] tokenBytes2 = SensitiveOperation.getTokenReadComment(uid.getBytes(), "practise/subject".getBytes());
                    String tokenQuestion = new String(tokenBytes2);

                    writer.setQuestions(questionCache.get(position).getOption_list());
                    questionWebview.loadUrl(questionCache.get(position).getUrl());

                }
                // A tap on the no-data image calls loadQuestion again for this position.
                noData.setOnClickListener(new QuestionOptionClickListener(this, position, writer, questionWebview, noData, progress));
                contenter.addView(writer);
                container.addView(rootView);

            } else {
                // In practice mode only the last position becomes the answer card.
                if (position != getCount() - 1) {
                    rootView = inflater.inflate(R.layout.exercise_page_item, null);
                    LinearLayout contenter = (LinearLayout) rootView.findViewById(R.id.item_contenter);
                    final WebView questionWebview = (WebView) rootView.findViewById(R.id.question_wv);
                    questionWebview.getSettings().setJavaScriptEnabled(true);
                    final ImageView noData = (ImageView) rootView.findViewById(R.id.no_data);
                    final ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
                    final ChoiceListView writer = new ChoiceListView(context);
                    writer.setmIsSingle(true);
                    writer.setmNotClic(false);
                    writer.setmSelectedListener(activity);
                    if (!questionCache.containsKey(position)) {
                        loadQuestion(position, writer, questionWebview, noData, progress);

                    } else if (questionCache.get(position) != null) {
                        byte[] tokenBytes2 = SensitiveOperation.getTokenReadComment(uid.getBytes(), "practise/subject".getBytes());
                        String tokenQuestion = new String(tokenBytes2);

                        writer.setQuestions(questionCache.get(position).getOption_list());
                        questionWebview.loadUrl(questionCache.get(position).getUrl());
                    }
                    noData.setOnClickListener(new QuestionNavigateClickListener(this, position, writer, questionWebview, noData, progress));
                    contenter.addView(writer);
                    container.addView(rootView);
                } else {
                    // The third argument is false here, because this branch runs only when the
                    // status is not EXERCISE_FINSH. The view is kept so getFinishView can return
                    // it.
                    finishView = new AnswerCardView(context, activity.answerCards, activity.exerciseStatus.equals("EXERCISE_FINSH"), true);
                    finishView.setListener(new ExerciseSubmitCallback(this));
                    rootView = finishView.createView();
                    finishView.revealCommitButton();

                    container.addView(rootView);
                }
            }
        }


        return rootView;
    }

    /**
     * 为网页容器设置一个加载进度的状态监听
     *
     * @param webView     网页容器
     * @param progressBar 加载进度控件
     */
    public void attachProgressClient(WebView webView, final ProgressBar progressBar) {
        // Replaces any WebViewClient already set on this web view.
        webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));
    }

    /**
     * 加载题目详细内容的数据
     *
     * @param position 当前的题目位置
     * @param writer   答案标签容器
     * @param webView  网页容器
     * @param noData   加载失败时的占位图
     * @param progress 加载进度提示工具
     */
    public void loadQuestion(int position, ChoiceListView writer, WebView webView, ImageView noData, ProgressBar progress) {
        // Online, it shows the spinner, hides the retry image and posts section/practise with seq
        // = position + 1, so page 0 asks for seq 1. The request goes through the activity against
        // the current linkLessonBase. Offline, only a toast shows and the views keep their state.
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("section_id", activity.sectionId);
            params.a("homework_id", activity.homeworkId);
            params.a("seq", position + 1);
            progress.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            activity.postRegistrationRequest(context, ApiConfig.linkLessonBase, "section/practise",
                    params, new QuestionDataResponseHandler(this, noData, progress, position, webView, writer));
        } else {
            Toast.makeText(context, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
}

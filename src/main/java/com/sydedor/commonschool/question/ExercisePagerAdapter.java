/*
 * Supplies the homework pager's pages: every position except the last is a question page, and the
 * last is the answer card with a commit button. Question data lives in questionItems, keyed by
 * position. instantiateItem renders from that map when an item is present; otherwise it calls
 * loadPage, whose QuestionDataHandler fills the map and the page's views. Built subjective views
 * are tracked in pageViews, so the activity can reach them and destroyItem can release their
 * images and web views. AnswerTextWatcher and the card callbacks reach back through the
 * package-visible fields.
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
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.linklesson.ChoiceListView;
import com.sydedor.commonschool.model.QuestionItem;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

class ExercisePagerAdapter extends PagerAdapter {

    /**
     * Shared with QuestionDataHandler and AnswerTextWatcher, which write into it. It is created
     * empty on the first instantiateItem if setQuestionItems was never called.
     */
    HashMap<Integer, QuestionItem> questionItems;
    /**
     * Holds only question pages that are built and not yet destroyed, keyed by position; the
     * answer card page is never added.
     */
    private HashMap<Integer, SubjectiveQuestionView> pageViews = new HashMap<Integer, SubjectiveQuestionView>();

    private Context context;

    LayoutInflater inflater;

    /**
     * Counts the answer card page too, so with 11 pages, positions 0 to 9 are questions and 10 is
     * the card.
     */
    private int pageCount;

    /**
     * Replaced each time the last page is instantiated.
     */
    private AnswerCardView submitPage;

    /**
     * Read from the "uid" preference, with null as the fallback.
     */
    String userId;
    final DoHomeworkExerciseActivity activity;

    /**
     * The context is used both to create the inflater and to read preferences.
     */
    public ExercisePagerAdapter(DoHomeworkExerciseActivity activity, Context context, int pageCount) {
        this.activity = activity;
        this.context = context;
        this.pageCount = pageCount;
        inflater = LayoutInflater.from(this.context);
        userId = PreferenceUtil.getString(context, "uid", null);
    }

    /**
     * Returns null for the card page, for positions never built, and for pages already destroyed.
     */
    public SubjectiveQuestionView getPageView(int currentItem) {
        SubjectiveQuestionView result = null;
        if (pageViews.containsKey(currentItem)) {
            result = pageViews.get(currentItem);
        }
        return result;
    }

    public AnswerCardView getSubmitPage() {
        return submitPage;
    }

    public HashMap<Integer, QuestionItem> getQuestionItems() {
        return questionItems;
    }

    public void setQuestionItems(HashMap<Integer, QuestionItem> questionItems) {
        this.questionItems = questionItems;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so all
     * pages are rebuilt from questionItems.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Tears down a page that leaves the pager. The subjective view's images are cleared and its
     * entry dropped. Then each of the six known web views (the header and options a to e) is
     * stopped, detached and destroyed, and the page is removed. findViewById returns null on pages
     * without that id, such as the card page, so those blocks are skipped.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        WebView webview;
        Logger.error(DoHomeworkExerciseActivity.TAG, "destroyItem====================" + position);
        View view = (View) object;
        if (pageViews.containsKey(position)) {
            pageViews.get(position).clearImageViews();
            pageViews.remove(position);
        }
        webview = (WebView) view.findViewById(R.id.question_header_wv);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            // A WebView's destroy() is meant to run only after it is out of the view hierarchy,
            // hence removeView first.
            parent.removeView(webview);
            webview.destroy();
        }

        webview = (WebView) view.findViewById(R.id.question_options_wva);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
        }

        webview = (WebView) view.findViewById(R.id.question_options_wvb);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
        }

        webview = (WebView) view.findViewById(R.id.question_options_wvc);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
        }

        webview = (WebView) view.findViewById(R.id.question_options_wvd);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
        }

        webview = (WebView) view.findViewById(R.id.question_options_wve);
        if (webview != null) {
            webview.stopLoading();
            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
        }

        ViewPager vp = (ViewPager) container;
        vp.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Created lazily so pages can be built before any data is set. A later setQuestionItems
        // replaces this map.
        if (questionItems == null) {
            questionItems = new HashMap<Integer, QuestionItem>();
        }

        View pageView = null;
        if (position != getCount() - 1) {// 最后一页是答题卡，其余页是题目
            // Inflated with no parent; the page is attached by container.addView at the end.
            pageView = inflater.inflate(R.layout.exercise_page_item, null);

            LinearLayout pagerItemConteners = (LinearLayout) pageView.findViewById(R.id.item_contenter);

            final ImageView no_data = (ImageView) pageView.findViewById(R.id.no_data);
            final ProgressBar progressBar = (ProgressBar) pageView.findViewById(R.id.progress);

            // Starts hidden and is added below the subjective view. Only one of the two becomes
            // visible once the question type is known.
            final ChoiceListView choiceView = new ChoiceListView(context);
            choiceView.setmIsSingle(true);
            choiceView.setmNotClic(false);
            choiceView.setmSelectedListener(activity);
            choiceView.setVisibility(View.GONE);

            final SubjectiveQuestionView pageWebView = new SubjectiveQuestionView(context, false);
            pagerItemConteners.addView(pageWebView.rootView);
            pageWebView.setListener(activity);
            pageWebView.hide();
            // Registered before any data arrives, so getPageView and destroyItem can reach it
            // while the request is in flight.
            pageViews.put(position, pageWebView);

            // A non-null item already in the map, for example from a page destroyed and rebuilt,
            // is shown without a network call.
            if (questionItems.containsKey(position) && questionItems.get(position) != null) {
                if (questionItems.get(position) != null) {
                    Logger.error(DoHomeworkExerciseActivity.TAG, "本地获取的数据");
                    // Type "1" renders as a single-select choice list. Any other type, including
                    // null, uses the subjective view with a text answer.
                    if ("1".equals(questionItems.get(position).getType())) {
                        pageWebView.hide();
                        choiceView.setVisibility(View.VISIBLE);
                        choiceView.loadHeader((questionItems.get(Integer.valueOf(position))).getSubject_url());
                        choiceView.setQuestions(questionItems.get(Integer.valueOf(position)).getOption_list());
                    } else {
                        pageWebView.show();
                        pageWebView.answerInput.setText(questionItems.get(Integer
                                .valueOf(position)).getUser_option_id());
                        // The watcher is added after setText, so putting back the saved answer
                        // does not count as an edit and trigger a save.
                        bindAnswerWatcher(position, pageWebView.answerInput);
                        pageWebView.loadHeader(questionItems.get(Integer.valueOf(position)).getSubject_url());
                        pageWebView.addImages(questionItems.get(Integer.valueOf(position)).getImage_list());
                    }
                }
            } else {
                // The views are handed to the request so QuestionDataHandler can fill this exact
                // page when the response arrives.
                loadPage(position, choiceView, no_data, progressBar, pageWebView);
            }

            // Every question page gets the retry listener, whether its data came from the map or
            // from the network.
            no_data.setOnClickListener(new ExerciseItemClickListener(this, position, choiceView, no_data, progressBar, pageWebView));

            pagerItemConteners.addView(choiceView);

        } else {
            // The card is built from activity.answerCards. Its callback jumps to a question or
            // opens the submit confirmation.
            submitPage = new AnswerCardView(context, activity.answerCards, false, true);
            submitPage.setListener(new ExercisePagerDialogCallback(this));
            pageView = submitPage.createView();
            submitPage.revealCommitButton();
        }

        // The view itself is the page key that isViewFromObject compares by identity.
        container.addView(pageView);
        return pageView;
    }

    /**
     * Each call adds another watcher bound to this position. Both callers add it right after
     * filling in the stored answer text.
     */
    public void bindAnswerWatcher(int position, MaterialEditText editText) {
        AnswerTextWatcher textWatcher = new AnswerTextWatcher(this, editText, position);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Asks the server for one question, sending the position as "order" along with the activity's
     * answer card, task and subject ids. Offline, it only shows the net_error toast and leaves the
     * progress bar and retry image as they are.
     */
    public void loadPage(final int position, final ChoiceListView choiceView, final ImageView no_data, final ProgressBar progressBar, final SubjectiveQuestionView pageWebView) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("answer_id", activity.answerCardId);
            params.a("order", position);
            params.a("task_id", activity.taskId);
            params.a("subject_id", activity.subjectId);

            // Loading state is shown before the request; QuestionDataHandler hides the progress
            // bar in every outcome.
            progressBar.setVisibility(View.VISIBLE);
            no_data.setVisibility(View.GONE);
            activity.postRequest(context, ApiConfig.udoBaseUrl, "Sso/Homework/GetHomeworkItemByOrder", params,
                    new QuestionDataHandler(this, no_data, progressBar, position, pageWebView, choiceView));
        } else {
            Toast.makeText(context, activity.getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Pager adapter for homework questions, with one WebView page per position, driven by
 * QuestionListSimpleFragment for context, homeworkId and get2. instantiateItem loads a page from
 * the questions cache when its entry is present; otherwise it calls loadQuestion, which passes the
 * page's views and position to a QuestionDetailHandler. The page count is fixed at construction,
 * and getQuestions hands out the live list that CommitUnstandardHandler edits in place.
 */
package com.sydedor.commonschool.question;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.QuestionDetails;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

class SimplePagerAdapter extends PagerAdapter {

    final QuestionListSimpleFragment fragment;

    LayoutInflater inflater;
    /**
     * Indexed by page position; it may be shorter than pageCount or hold nulls. getQuestions
     * returns this list itself, not a copy.
     */
    List<QuestionDetails> questions;
    private int pageCount;

    public SimplePagerAdapter(QuestionListSimpleFragment fragment, int pageCount) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
        this.questions = new ArrayList<>();
        this.pageCount = pageCount;
    }

    public List<QuestionDetails> getQuestions() {
        return questions;
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so each notifyDataSetChanged destroys and rebuilds all
        // live pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view1 = (View) object;
        WebView wvQues = (WebView) view1.findViewById(R.id.question_wv);
        WebView wvAnswer = (WebView) view1.findViewById(R.id.answer_wv);

        wvQues.stopLoading();
        wvAnswer.stopLoading();
        ((ViewPager) container).removeView(view1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "instantiateItem" + position);
        View view = inflater.inflate(R.layout.question_viewpage_simple_item, null);
        WebView wvQues = (WebView) view.findViewById(R.id.question_wv);
        wvQues.getSettings().setJavaScriptEnabled(true);

        ProgressBar pbWeb = (ProgressBar) view.findViewById(R.id.progress);
        ImageView ivNoData = (ImageView) view.findViewById(R.id.no_data);


        // The list is read by page index; a page with no entry, or a null one (no data yet), is
        // fetched.
        if (questions.size() < position + 1 || questions.get(position) == null) {
            loadQuestion(pbWeb, wvQues, position, ivNoData);
        } else {
           // The condition above has already ruled out a missing or null entry.
           wvQues.loadUrl(questions.get(position).getItem_url());
        }


        bindRetryClick(ivNoData, position, pbWeb, wvQues);
        bindWebViewClient(wvQues, pbWeb);
        container.addView(view);
        return view;
    }


    public void bindWebViewClient(WebView wvQues, ProgressBar pbWeb) {

        wvQues.setWebViewClient(new SimpleProgressWebViewClient(this, pbWeb));
    }


    public void bindRetryClick(ImageView ivRetry, int position, ProgressBar pbWeb, WebView wvQues) {
        ivRetry.setOnClickListener(new SimpleRetryClickListener(this, ivRetry, pbWeb, wvQues, position));
    }


    public void loadQuestion(ProgressBar pbWeb, WebView wvQues, int position, ImageView ivNoData) {
        //是否有网
        if (NetworkUtils.isConnected(fragment.context)) {
            z params = new z();
            params.a("homework_id", fragment.homeworkId);
            // order is one-based here: page 0 asks for order 1 and page 4 for order 5, while
            // CollectPagerAdapter sends the zero-based position.
            params.a("order", position + 1);
            fragment.get2(fragment.context, ApiConfig.udoBaseUrl, "Sso/Homework/GetHomeworkItemByOrder", params, new QuestionDetailHandler(this, pbWeb, ivNoData, wvQues, position));
        } else {
            // A detached fragment has no activity, and then the offline case shows nothing.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}

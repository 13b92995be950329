/*
 * Pager adapter for collected or error questions, with one WebView page per position, driven by a
 * QuestionCollectSimpleFragment that supplies the context, subjectId, pageType, parentId and get2.
 * instantiateItem loads a page from the questions cache when its entry is present; otherwise it
 * calls loadQuestion, whose CollectItemLoadHandler fills the cache at that position. The page
 * count is set apart from the cache, so pages can exist before their data does.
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
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

class CollectPagerAdapter extends PagerAdapter {
    final QuestionCollectSimpleFragment fragment;

    /**
     * Indexed by page position; it may be shorter than pageCount or hold nulls for pages not yet
     * loaded.
     */
    List<QuestionDetails> questions = new ArrayList<>();
    LayoutInflater inflater;
    private int pageCount;

    public CollectPagerAdapter(QuestionCollectSimpleFragment fragment, int pageCount) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.context);
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Does not notify the pager; notifyDataSetChanged must follow for a new count to take effect.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }


    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so each notifyDataSetChanged destroys and rebuilds all
        // live pages and reloads their WebViews from the cache or the network.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = (View) object;
        WebView wvQues = (WebView) view.findViewById(R.id.question_wv);
        WebView wvAnswer = (WebView) view.findViewById(R.id.answer_wv);

        wvQues.stopLoading();
        wvAnswer.stopLoading();
        ((ViewPager) container).removeView(view);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object object) {
        return arg0 == object;
    }


    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.question_viewpage_collect_simple_item, null);
        WebView wvQues = (WebView) view.findViewById(R.id.question_wv);

        wvQues.getSettings().setJavaScriptEnabled(true);

        ProgressBar pbWeb = (ProgressBar) view.findViewById(R.id.progress);
        ImageView ivNoData = (ImageView) view.findViewById(R.id.no_data);

        // The list is read by page index; a page with no entry, or a null one (no data yet), is
        // fetched.
        if (questions.size() < position + 1 || questions.get(position) == null) {
            loadQuestion(pbWeb, wvQues, position, ivNoData);
        } else {
            QuestionDetails item = questions.get(position);
            if (item != null) {
                 wvQues.loadUrl(item.getItem_url());
                item.getItem_id();
            }
        }

        bindRetryClick(ivNoData, position, pbWeb, wvQues);
        bindWebViewClient(wvQues, pbWeb);
        // The returned view is the page key, and isViewFromObject matches it by identity.
        container.addView(view);
        return view;
    }


    public void bindWebViewClient(WebView wvQues, ProgressBar pbWeb) {

        wvQues.setWebViewClient(new CollectProgressWebViewClient(this, pbWeb));
    }


    public void bindRetryClick(ImageView ivRetry, int position, ProgressBar pbWeb, WebView wvQues) {
        ivRetry.setOnClickListener(new CollectRetryClickListener(this, ivRetry, pbWeb, wvQues,position));
    }


    /**
     * order is the zero-based page index. pageType 2 reads from a collection group and adds
     * group_id; any other value reads error items. Offline, only a toast is shown and the progress
     * bar is left as it is.
     */
    public void loadQuestion(ProgressBar pbWeb, WebView wvQues, int position, ImageView ivNoData) {
        if (NetworkUtils.isConnected(fragment.context)) {
            z params = new z();
            params.a("subject_id", fragment.subjectId);
            params.a("order", position);
            String path;
            if (fragment.pageType == 2) {
                params.a("group_id",fragment.parentId);
                path = "Sso/Collection/GetCollectionItemByOrder";

            } else {
                path = "Sso/Error/GetErrorItemByOrder";

            }
            // The handler carries the position, so the reply is cached at this page's index and
            // not at whichever page is current.
            fragment.get2(fragment.context, ApiConfig.udoBaseUrl, path, params, new CollectItemLoadHandler(this, pbWeb, wvQues, position));
        } else {
            // If the fragment is no longer attached, getActivity is null and the offline case
            // shows nothing.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error), Toast.LENGTH_LONG).show();

            }
        }
    }
}

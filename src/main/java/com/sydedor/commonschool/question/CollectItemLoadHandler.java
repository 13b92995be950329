package com.sydedor.commonschool.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.QuestionDetailsModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Handles the reply for one page. Every outcome hides the progress bar; the no-data image is not
 * touched here.
 */
class CollectItemLoadHandler extends JsonResponseHandler {

    final CollectPagerAdapter adapter;
    final ProgressBar progressBar;
    final WebView webView;

CollectItemLoadHandler(CollectPagerAdapter adapter, ProgressBar progressBar, WebView webView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.webView = webView;
        }

        @Override
        public void onBusinessFailure(int errorCode, Header[] headers, String
                content, Throwable error) {
            Logger.error(QuestionCollectSimpleFragment.TAG, "initQuesData onFailure" + content);
            progressBar.setVisibility ( View.GONE);
        }

        @Override
        public void onBusinessSuccess(int status, Header[] headers, String
                content, String message) {
            Logger.error(QuestionCollectSimpleFragment.TAG, "initQuesData onSuccess" + content);
            progressBar.setVisibility ( View.GONE);


            QuestionDetailsModel model = fromJson(content, QuestionDetailsModel.class);

            // The entry is appended even when getData is null. The list grows by one per reply, so
            // page indexes stay in step only if replies arrive in page order.
            adapter.questions.add(model.getData());

            if (model.getData()!=null){
                webView.loadUrl(model.getData().getItem_url());
            }
        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {
            // This path is logged as an error and leaves the WebView empty.
            Logger.error(QuestionCollectSimpleFragment.TAG, "initQuesData onError" + result);
            progressBar.setVisibility ( View.GONE);
        }


    }

/*
 * Handles the reply for one page of CollectPagerAdapter and is built with that page's progress
 * bar, WebView and position. Every outcome hides the progress bar. Only business success parses a
 * QuestionDetailsModel, caches its data in adapter.questions at the page's position and loads the
 * item URL into the page's WebView.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.QuestionDetailsModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CollectItemLoadHandler extends JsonResponseHandler {

    final CollectPagerAdapter adapter;
    final ProgressBar progressBar;
    final WebView webView;
    final int position;

CollectItemLoadHandler(CollectPagerAdapter adapter, ProgressBar progressBar, WebView webView, int position) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.webView = webView;
        this.position = position;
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

            // The entry is stored at its page's index, even when getData is null; pages whose replies
            // are still on the way hold null until then.
            while (adapter.questions.size() <= position) {
                adapter.questions.add(null);
            }
            // An earlier entry at this index, such as one from a previous attempt, is overwritten.
            adapter.questions.set(position, model.getData());

            // With null data nothing is loaded. Because instantiateItem treats a null entry as
            // missing, rebuilding the page fetches it again.
            if (model.getData()!=null){
                webView.loadUrl(model.getData().getItem_url());
            }
        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {
            Logger.error(QuestionCollectSimpleFragment.TAG, "initQuesData onError" + result);
            progressBar.setVisibility ( View.GONE);
        }


    }

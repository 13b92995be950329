/*
 * Handles the reply to one pager page's question-detail request. On success it stores the parsed
 * data at that page's index in the adapter's question list and loads the question's item URL into
 * the page's WebView. A business failure and onSuccessMessage both hide the progress bar and show
 * the error image.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.QuestionDetailsModel;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class QuestionDetailHandler extends JsonResponseHandler{
	final SimplePagerAdapter fragment;
	final ProgressBar progressBar;
	final ImageView errorImage;
	final WebView webView;
	final int position;
	
	QuestionDetailHandler(SimplePagerAdapter fragment,
			ProgressBar progressBar, ImageView errorImage,
			WebView webView, int position) {
		super();
		this.fragment = fragment;
		this.progressBar = progressBar;
		this.errorImage = errorImage;
		this.webView = webView;
		this.position = position;
	}
	

 
	@Override
	public void onBusinessFailure(int statueCode, Header[] headers, String responseString, Throwable throwable) {
		Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "initQuesData onFailure"+responseString);
		progressBar.setVisibility(View.GONE);
		  errorImage.setVisibility(View.VISIBLE);
 	}

	@Override
	public void onBusinessSuccess(int statueCode, Header[] headers, String responseString, String message) {
		Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "initQuesData onSuccess"+responseString);
		progressBar.setVisibility(View.GONE);
		// The parsed data is stored at its page's index in the adapter's question list and its item
		// URL is loaded; pages whose replies are still on the way hold null until then.
		QuestionDetailsModel questionDetailModel=fromJson(responseString, QuestionDetailsModel.class);
		 // Pads with nulls until the index exists: with two entries and position 5, nulls fill
		 // indexes 2 through 5 and set then replaces index 5.
		 while (fragment.questions.size() <= position) {
			 fragment.questions.add(null);
		 }
		 fragment.questions.set(position, questionDetailModel.getData());
		 // The reply must contain data, because getData is read without a null check both here and
		 // above.
		 webView.loadUrl(questionDetailModel.getData().getItem_url());
		 	}


	/**
	 * Treated like a failure: the progress bar is hidden and the error image is shown.
	 */
	@Override
	public void onSuccessMessage(int statueCode, Header[] headers, String responseString) {
		Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "initQuesData onError"+responseString);
		 progressBar.setVisibility(View.GONE);
		errorImage.setVisibility(View.VISIBLE);
	}

}

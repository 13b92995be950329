/*
 * Handles the reply to a feedback request from QuestionListSimpleFragment. Business success shows
 * a fixed long toast, and the other outcomes only log. onFinish re-enables fragment.actionCard;
 * none of the outcome methods touch the card.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class FeedbackHandler extends JsonResponseHandler {

    final QuestionListSimpleFragment fragment;

FeedbackHandler(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onBusinessFailure(int errorCode, Header[] headers, String
                content, Throwable error) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitVideoNot onFailure" + content);
        }

        @Override
        public void onBusinessSuccess(int status, Header[] headers, String
                content, String message) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitVideoNot onSuccess" + content);
            Toast.makeText(fragment.context,"反馈成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitVideoNot onError" + result);

        }

        @Override
        public void onFinish() {
            super.onFinish();
            fragment.actionCard.setEnabled(true);
        }
    }

/*
 * Handles the reply to a feedback submission from QuestionListSimpleFragment. Business success
 * shows a fixed toast, marks the question of the current pager page with feedback "1" and notifies
 * the adapter. The other outcomes only log.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CommitUnstandardHandler extends JsonResponseHandler {

    final QuestionListSimpleFragment fragment;

CommitUnstandardHandler(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onBusinessFailure(int errorCode, Header[] headers, String
                content, Throwable error) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitUnstandar onFailure" + content);
        }

        @Override
        public void onBusinessSuccess(int status, Header[] headers, String
                content, String message) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitUnstandar onSuccess" + content);
            Toast.makeText(fragment.context,"反馈成功",Toast.LENGTH_LONG).show();
            //更新数据
            fragment.adapter.getQuestions().get(fragment.viewPager.getCurrentItem()).setFeedback("1");
            fragment.adapter.notifyDataSetChanged();

        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "commitUnstandar onError" + result);

        }
    }

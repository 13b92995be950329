package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.google.a.j;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectGroup;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Handles the reply to creating a collect group. Failure and message replies show the server text
 * as a long toast.
 */
class CollectSaveHandler extends JsonResponseHandler {


    final QuestionListSimpleFragment fragment;

CollectSaveHandler(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onBusinessFailure(int errorCode, Header[] headers, String
                content, Throwable error) {
            Toast.makeText(fragment.context,content,Toast.LENGTH_LONG).show();

        }

        @Override
        public void onBusinessSuccess(int status, Header[] headers, String
                content, String message) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "getCollectData onSuccess" + content);

            new j();
            // A new CollectGroup is added to the dialog. None of its fields are set from the
            // response, which is only logged.
            final CollectGroup model= new CollectGroup();
            fragment.groupDialog.addGroup(model);
        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {

            Toast.makeText(fragment.context,result,Toast.LENGTH_LONG).show();
        }
    }

/*
 * Handles the reply to a request for collection groups. On business success the body is parsed
 * with Gson into a CollectGroupModel, and its data is handed to the CollectGroupDialog given at
 * construction. The other two outcomes only write the content to the log, so the dialog is not
 * updated.
 */
package com.sydedor.commonschool.question;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectGroupModel;
import com.sydedor.commonschool.util.CollectGroupDialog;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CollectGroupLoadHandler extends JsonResponseHandler {

    final QuestionListSimpleFragment fragment;
    final CollectGroupDialog callback;

CollectGroupLoadHandler(QuestionListSimpleFragment fragment, CollectGroupDialog callback) {
        this.fragment = fragment;
        this.callback = callback;
        }

        @Override
        public void onBusinessFailure(int errorCode, Header[] headers, String
                content, Throwable error) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "getCollectData onFailure" + content);
        }

        @Override
        public void onBusinessSuccess(int status, Header[] headers, String
                content, String message) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "getCollectData onSuccess" + content);
            // A body that Gson cannot parse throws from here, since nothing catches it, and
            // setGroups is then not reached.
            final CollectGroupModel model = new Gson().fromJson(content,CollectGroupModel.class);
            callback.setGroups(model.getData());


        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {
            Logger.error("com.sydedor.commonschool.fragments.QuestionListSimpleFragment", "getCollectData onError" + result);
        }
    }

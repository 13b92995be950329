/*
 * Parses the server's collection-group reply and gives the group list to the dialog passed in at
 * construction. Failure and plain-message replies are ignored.
 */
package com.sydedor.commonschool.question;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectGroupModel;
import com.sydedor.commonschool.util.CollectGroupDialog;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CollectDataHandler extends JsonResponseHandler {
    final QuestionCollectSimpleFragment fragment;
    final CollectGroupDialog callback;

    CollectDataHandler(QuestionCollectSimpleFragment fragment, CollectGroupDialog callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "getCollectData onSuccess" + responseString);
        Gson gson = new Gson();
        // The whole reply is mapped to CollectGroupModel, and only its data list reaches the
        // dialog through setGroups.
        CollectGroupModel model = gson.fromJson(responseString, CollectGroupModel.class);
        callback.setGroups(model.getData());
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {

    }
}

/*
 * Handles the reply to creating a collection group. On success the new group is added through the
 * fragment's collectHelper. On failure or a plain message, the raw response text is shown in a
 * long toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectGroup;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class CollectGroupHandler extends JsonResponseHandler {
    final QuestionCollectSimpleFragment fragment;

    CollectGroupHandler(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Toast.makeText(fragment.context, responseString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "getCollectData onSuccess" + responseString);
        Gson gson = new Gson();
        // The reply's data is the new group, with the id the server gave it; it is added to the
        // fragment's dialog.
        CollectGroup collectGroup = gson.fromJson(
                JsonParser.parseString(responseString).getAsJsonObject().get("data"), CollectGroup.class);
        // Gson returns null when the reply's data field is missing or JSON null, so an empty
        // CollectGroup is added in that case.
        fragment.collectHelper.addGroup(collectGroup == null ? new CollectGroup() : collectGroup);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Toast.makeText(fragment.context, responseString, Toast.LENGTH_LONG).show();
    }
}

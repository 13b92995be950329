/*
 * Handles the reply to creating a collection group. On business success the data object of the
 * body is parsed with Gson into a CollectGroup and passed to fragment.collectHelper.addGroup. The
 * other two outcomes show the raw content or result in a long toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CollectGroup;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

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

            // The reply's data is the new group, with the id the server gave it; the dialog adds
            // it as the last checkbox.
            CollectGroup model;
            try {
                model = new Gson().fromJson(new JSONObject(content).getJSONObject("data").toString(), CollectGroup.class);
            } catch (JSONException e) {
                model = new CollectGroup();
            }
            fragment.collectHelper.addGroup(model);
        }

        @Override
        public void onSuccessMessage(int status, Header[] headers, String
                result) {

            Toast.makeText(fragment.context,result,Toast.LENGTH_LONG).show();
        }
    }

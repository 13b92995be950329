/*
 * Loads the task list into TaskListActivity. The response is parsed with TaskListTypeToken into a
 * ModelGenericList of TaskListData and handed to the adapter. Business failures and message
 * responses switch the screen to its failed state.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class TaskListResponseHandler extends JsonResponseHandler {

    final TaskListActivity activity;

    TaskListResponseHandler(final TaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String business_code) {
        Logger.debug("TaskListActivity", "onSuccess = " + responseString);
        // showList runs first on every success; an unusable result then calls showFailed.
        activity.showList();
        ModelGenericList modelGenericList = (ModelGenericList) fromJson(responseString,
                new TaskListTypeToken(this).getType());
        // Null and invalid results both call showFailed, but a non-null yet invalid model still
        // hands its data to setItems.
        if (modelGenericList == null || !modelGenericList.hasValidData()) {
            activity.showFailed();
        }
        if (modelGenericList != null) {
            activity.adapter.setItems(modelGenericList.getData());
        }
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String business_code, Throwable throwable) {
        Logger.debug("TaskListActivity", "onFaillure = " + business_code);
        activity.showFailed();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.debug("TaskListActivity", "onError = " + message);
        activity.showFailed();
    }
}

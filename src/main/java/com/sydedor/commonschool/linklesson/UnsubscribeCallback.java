package com.sydedor.commonschool.linklesson;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Unfollow from a channel row: on success the list is loaded again.
 */
class UnsubscribeCallback extends JsonResponseHandler {
    final ChannelFragment fragment;

    UnsubscribeCallback(ChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("FragmentChannel", "unsubscribe onFailure" + errorMsg);
        Toast.makeText(fragment.context, "取消关注失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("FragmentChannel", "unsubscribe onSuccess" + data);
        Toast.makeText(fragment.context, "已取消关注", Toast.LENGTH_SHORT).show();
        fragment.loadSchools();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        Logger.error("FragmentChannel", "unsubscribe onError" + msg);
        Toast.makeText(fragment.context, "取消关注失败", Toast.LENGTH_SHORT).show();
    }
}

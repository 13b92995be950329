package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.DiscoveryItem;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Follow from a channel row: on success the row's model is followed and the button gives way to
 * the "followed" label.
 */
class SubscribeCallback extends JsonResponseHandler {
    final ChannelFragment fragment;
    final TextView tvSubscribe;
    final Button btSubscribe;
    final DiscoveryItem model;

    SubscribeCallback(ChannelFragment fragment, TextView tvSubscribe, Button btSubscribe, DiscoveryItem model) {
        this.fragment = fragment;
        this.tvSubscribe = tvSubscribe;
        this.btSubscribe = btSubscribe;
        this.model = model;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String errorMsg, Throwable throwable) {
        Logger.error("FragmentChannel", "subscribe onFailure" + errorMsg);
        Toast.makeText(fragment.context, "关注失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String data, String errorMsg) {
        Logger.error("FragmentChannel", "subscribe onSuccess" + data);
        model.setIsSubscribed(1);
        btSubscribe.setVisibility(View.GONE);
        tvSubscribe.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.context, "关注成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String msg) {
        Logger.error("FragmentChannel", "subscribe onError" + msg);
        Toast.makeText(fragment.context, "关注失败", Toast.LENGTH_SHORT).show();
    }
}

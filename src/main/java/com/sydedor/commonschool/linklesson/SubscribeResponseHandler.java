/*
 * Completes a subscribe or unsubscribe started by SubscribeClickListener. It reads the fragment's
 * subscribed flag, still the value from before the request, to choose each message. Success shows
 * the matching toast, flips the flag and updates the button. Failures and error messages show a
 * failure toast and leave the flag as it was. Every path re-enables the button the click disabled.
 */
package com.sydedor.commonschool.linklesson;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;

import org.apache.http.Header;

class SubscribeResponseHandler extends JsonResponseHandler {

    final SubscribeClickListener clickListener;

    SubscribeResponseHandler(final SubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers, final String response,
                                  final Throwable throwable) {
        Logger.error("LessonMainFragment", "SubscriptionClick onFailure = " + response);
        // True here means an unsubscribe failed; false means a subscribe failed.
        if (clickListener.fragment.subscribed) {
            Toast.makeText(clickListener.fragment.getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.fragment.getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
        }
        clickListener.fragment.subscriptionButton.setEnabled(true);
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers, final String response,
                                  final String contentType) {
        if (!clickListener.fragment.subscribed) {
            // "first_use" defaults to true, so only the first successful subscribe shows the longer
            // hint; the flag is then set to false, and the next start skips the guide.
            if (PreferenceUtil.getBoolean(clickListener.fragment.getActivity(), "first_use", true)) {
                PreferenceUtil.putBoolean(clickListener.fragment.getActivity(), "first_use", false);
                Toast.makeText(clickListener.fragment.getActivity(), "关注成功，可在“我的关注”中查看",
                               Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(clickListener.fragment.getActivity(), "关注成功", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(clickListener.fragment.getActivity(), "已取消关注", Toast.LENGTH_SHORT).show();
        }
        // The flip happens only after the toasts because they read the old value. For example,
        // false before the request becomes true and is passed to updateSubscriptionButton.
        clickListener.fragment.subscribed = !clickListener.fragment.subscribed;
        clickListener.fragment.updateSubscriptionButton(clickListener.fragment.subscribed);
        clickListener.fragment.subscriptionButton.setEnabled(true);

        Logger.error("LessonMainFragment", "SubscriptionClick onSuccess = " + response);
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String response) {

        // Handled like onBusinessFailure: the flag is unchanged, so a retry sends the same
        // actionId.
        if (clickListener.fragment.subscribed) {
            Toast.makeText(clickListener.fragment.getActivity(), "取消关注失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(clickListener.fragment.getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
        }
        clickListener.fragment.subscriptionButton.setEnabled(true);

        Logger.error("LessonMainFragment", "SubscriptionClick onError = " + response);
    }
}

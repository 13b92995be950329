/*
 * Toggles the subscription for LessonMainFragment's lessonId. With a network connection, it
 * disables the button, posts schoolId and an actionId to /school/subscribe, and leaves the reply
 * to SubscribeResponseHandler. Without a connection, it shows the net_error toast, but only if the
 * fragment still has an activity.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

class SubscribeClickListener implements View.OnClickListener {

    final LessonMainFragment fragment;

    SubscribeClickListener(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isConnected(fragment.context)) {
            fragment.subscriptionButton.setEnabled(false);
            final z params = new z();
            params.a("schoolId", fragment.lessonId);
            // Already subscribed sends 2 and not subscribed sends 1, so the same button both
            // undoes and makes the subscription.
            final int actionId = fragment.subscribed ? 2 : 1;
            params.a("actionId", actionId);
            fragment.post(fragment.context, ApiConfig.universalEntranceUrl,
                          "/school/subscribe", params,
                          new SubscribeResponseHandler(SubscribeClickListener.this));
        } else if (null != fragment.getActivity()) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error),
                           Toast.LENGTH_LONG).show();
        }
    }
}

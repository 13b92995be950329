/*
 * Applies the course-home response to LessonMainFragment's views. Failures, error messages, a null
 * data payload and any exception while parsing or updating all show errorText and hide the main
 * layout and pager. When data arrives, it is stored in the fragment's courseHome. The pager or
 * noDataPagerText is then shown, depending on whether the course list has entries. After that come
 * the purchase state, subscription flag and button, channel logo and profile page, and finally a
 * request for the course list.
 */
package com.sydedor.commonschool.linklesson;

import android.text.TextUtils;
import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CourseHomeData;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

class CourseHomeResponseHandler extends JsonResponseHandler {

    final LessonMainFragment fragment;

    CourseHomeResponseHandler(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers,
                                  final String response, final Throwable throwable) {
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onFailure = " + response);
        fragment.mainLayout.setVisibility(View.INVISIBLE);
        fragment.viewPager.setVisibility(View.INVISIBLE);
        fragment.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers,
                                  final String content, final String contentType) {
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onSuccess = " + content);

        // A parse or view error is printed, shows the error view and ends the call, so nothing
        // below runs.
        try {
            // CourseHomeTypeToken passes the full generic ModelGenericItem<CourseHomeData> type to
            // fromJson.
            final ModelGenericItem<CourseHomeData> genericItem = fromJson(content,
                                                                          new CourseHomeTypeToken(CourseHomeResponseHandler.this)
                                                                                  .getType());
            // The result is written to the fragment before the null check, so a null payload also
            // replaces any earlier courseHome.
            fragment.courseHome = genericItem.getData();

            if (null == fragment.courseHome) {
                fragment.mainLayout.setVisibility(View.INVISIBLE);
                fragment.viewPager.setVisibility(View.INVISIBLE);
                fragment.errorText.setVisibility(View.VISIBLE);
            } else {
                fragment.mainLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setVisibility(View.GONE);
                // A null list and an empty list both count as no data.
                if (null != fragment.courseHome.getCourse_list() && 0 != fragment.courseHome
                        .getCourse_list().size()) {
                    fragment.viewPager.setVisibility(View.VISIBLE);
                    fragment.noDataPagerText.setVisibility(View.INVISIBLE);
                } else {
                    fragment.viewPager.setVisibility(View.INVISIBLE);
                    fragment.noDataPagerText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.mainLayout.setVisibility(View.INVISIBLE);
            fragment.viewPager.setVisibility(View.INVISIBLE);
            fragment.errorText.setVisibility(View.VISIBLE);
            return;
        }

        // Reached only when no exception occurred. A null courseHome here means the error views
        // are already showing, so nothing more is done.
        if (null != fragment.courseHome) {
            fragment.refreshPurchaseState();
            // Only the value 1 counts as true for is_bought and is_subscribed; 0, 2 or any other
            // value counts as false. The last argument is the course count, or 0 when the list is
            // null.
            fragment.updateBuyState(1 == fragment.courseHome.getIs_bought(),
                                           fragment.courseHome.getPrice(),
                                           fragment.courseHome.getPrice_type(),
                                           null != fragment.courseHome.getCourse_list()
                                                   ? fragment.courseHome.getCourse_list().size() : 0);
            if (1 == fragment.courseHome.getIs_subscribed()) {
                fragment.subscribed = true;
            } else {
                fragment.subscribed = false;
            }
            fragment.updateSubscriptionButton(1 == fragment.courseHome.getIs_subscribed());
            final String channelLogo = fragment.courseHome.getChannel_logo();

            // An empty or null logo url sets the placeholder directly. Otherwise Picasso loads the
            // url, scaled to fit inside the icon, and shows the same placeholder until it arrives.
            if (TextUtils.isEmpty(channelLogo)) {
                fragment.lessonIcon.setImageResource(R.drawable.load_placeholder);
            } else {
                com.squareup.picasso.Picasso.with(fragment.context).load(channelLogo).fit().centerInside()
                        .placeholder(R.drawable.load_placeholder).into(fragment.lessonIcon);
            }

            // The client is set before loadUrl so ProfileWebViewClient's page callbacks drive the
            // progress bar for this load.
            fragment.channelWebView.getSettings().setJavaScriptEnabled(true);
            fragment.channelWebView.setWebViewClient(new ProfileWebViewClient(CourseHomeResponseHandler.this));

            Logger.debug("LessonMainFragment",
                         "loading url = " + fragment.courseHome.getProfile_url());
            fragment.channelWebView.loadUrl(fragment.courseHome.getProfile_url());

            // Uses the same arguments that CourseRefreshListener passes for a pull-to-refresh
            // reload.
            fragment.loadCourseList(0, 0, 0, null);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String response) {
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onError = " + response);
        fragment.mainLayout.setVisibility(View.INVISIBLE);
        fragment.viewPager.setVisibility(View.INVISIBLE);
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}

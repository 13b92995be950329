package com.sydedor.commonschool.linklesson;

import android.text.TextUtils;
import android.view.View;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.CourseHomeData;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import org.apache.http.Header;

/**
 * On success, binds the course home data, sets the price and subscribe views, and loads the
 * profile page. It then requests the first course page.
 */
class CourseHomeResponseHandler extends JsonResponseHandler {

    final LessonFragment fragment;

    CourseHomeResponseHandler(final LessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBusinessFailure(final int statusCode, final Header[] headers,
                                  final String response, final Throwable throwable) {
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onFailure = " + response);
        // Failure hides both content areas and shows the error view.
        fragment.homeContentView.setVisibility(View.INVISIBLE);
        fragment.courseContentView.setVisibility(View.INVISIBLE);
        fragment.errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBusinessSuccess(final int statusCode, final Header[] headers,
                                  final String content, final String contentType) {
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onSuccess = " + content);

        // A parse or view error is printed and ends the call, so nothing below runs and the views
        // keep whatever visibility was set before the exception.
        try {
            final ModelGenericItem<CourseHomeData> genericItem = fromJson(content,
                                                                          new CourseHomeTypeToken(CourseHomeResponseHandler.this)
                                                                                  .b());
            fragment.courseHome = genericItem.getData();

            // A missing data field is shown as an error, like a failed request.
            if (null == fragment.courseHome) {
                fragment.homeContentView.setVisibility(View.INVISIBLE);
                fragment.courseContentView.setVisibility(View.INVISIBLE);
                fragment.errorView.setVisibility(View.VISIBLE);
            } else {
                fragment.homeContentView.setVisibility(View.VISIBLE);
                fragment.errorView.setVisibility(View.GONE);
                // A null or empty course_list shows the empty-course view instead of the course
                // area.
                if (null != fragment.courseHome.getCourse_list() && 0 != fragment.courseHome
                        .getCourse_list().size()) {
                    fragment.courseContentView.setVisibility(View.VISIBLE);
                    fragment.emptyCourseView.setVisibility(View.INVISIBLE);
                } else {
                    fragment.courseContentView.setVisibility(View.INVISIBLE);
                    fragment.emptyCourseView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // courseHome is still null after the error branch, so binding runs only when data arrived.
        if (null != fragment.courseHome) {
            fragment.bindHomeContent();
            // is_bought and is_subscribed count as true only when equal to 1; the course count is
            // 0 when course_list is null.
            LessonFragment.updatePriceView(fragment, 1 == fragment.courseHome.getIs_bought(),
                                           fragment.courseHome.getPrice(),
                                           fragment.courseHome.getPrice_type(),
                                           null != fragment.courseHome.getCourse_list()
                                                   ? fragment.courseHome.getCourse_list().size() : 0);
            if (1 == fragment.courseHome.getIs_subscribed()) {
                fragment.isSubscribed = true;
            } else {
                fragment.isSubscribed = false;
            }
            LessonFragment.updateSubscribeView(fragment, 1 == fragment.courseHome.getIs_subscribed());
            final String channelLogo = fragment.courseHome.getChannel_logo();

            // A null or empty logo uses the placeholder directly.
            if (TextUtils.isEmpty(channelLogo)) {
                fragment.channelLogoView.setImageResource(R.drawable.load_placeholder);
            } else {
                com.e.a.ak.a(fragment.context).a(channelLogo).a().c()
                        .a(R.drawable.load_placeholder).a(fragment.channelLogoView);
            }

            // JavaScript is enabled before loadUrl so the profile page loads with it on.
            fragment.profileWebView.getSettings().setJavaScriptEnabled(true);
            fragment.profileWebView.setWebViewClient(new ProfileWebViewClient(CourseHomeResponseHandler.this));

            Logger.debug("LessonMainFragment",
                         "loading url = " + fragment.courseHome.getProfile_url());
            fragment.profileWebView.loadUrl(fragment.courseHome.getProfile_url());

            // The course list is requested only after home data arrived, with pageType 0 so it
            // replaces the list.
            LessonFragment.loadCourses(fragment, 0, 0, 0, null);
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String response) {
        // Handled the same way as a failure.
        Logger.error("LessonMainFragment", "GET_COURSE_HOME onError = " + response);
        fragment.homeContentView.setVisibility(View.INVISIBLE);
        fragment.courseContentView.setVisibility(View.INVISIBLE);
        fragment.errorView.setVisibility(View.VISIBLE);
    }
}

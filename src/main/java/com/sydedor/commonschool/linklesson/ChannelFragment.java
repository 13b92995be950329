/*
 * Shows a pull-to-refresh list of channels and routes taps on them. onViewCreated reads the
 * channel type from the host intent, builds the adapter, registers this fragment for all four
 * adapter callbacks and calls loadSchools. loadSchools sends the school/getSchool request with
 * LoadSchoolsCallback, and refresh repeats it. Item taps report statistics, then either show a
 * not-open dialog or set the lesson API base and open the lesson list for a result. Subscribe and
 * unsubscribe taps each send /school/subscribe with their own callback, and each network call only
 * toasts when offline.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.CommonSchoolActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.DiscoveryItem;
import com.sydedor.commonschool.model.DiscoveryItemManager;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

/**
 * 频道列表 Fragment
 */

public class ChannelFragment extends CommonFragment implements ItemClickListener, SubscribeListener, UnsubscribeListener, SubscriptionLayoutListener{
    private RecyclerView recyclerView;
    DiscoveryItemManager itemManager;
    public ChannelAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Host activity stored in onAttach. The network checks, requests, toasts and the layout
     * manager all use it, so none of them should run before the fragment is attached.
     */
    Context context;
    CustomSwipeRefreshLayout swipeRefresh;
    TextView emptyView;
    RelativeLayout subscriptionLayout;

    /**
     * Sent as "type" with the getSchool request. It is replaced only when the host intent has a
     * non-empty value under MySubscriptionChannelActivity.TYPE_KEY.
     */
    String channelType = "1";//默认1

    public Context getAttachedContext() {
        return context;
    }

    public static ChannelFragment newInstance() {
        ChannelFragment fragment = new ChannelFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_layout, container, false);
        swipeRefresh = (CustomSwipeRefreshLayout) rootView.findViewById(R.id.swiper);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.channel_recyclerview);
        this.emptyView = (TextView) rootView.findViewById(R.id.channel_nodata);
        this.subscriptionLayout = (RelativeLayout) rootView.findViewById(R.id.rll_subscription);
        subscriptionLayout.setOnClickListener(new SubscriptionLayoutClickListener(this));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh.setOnRefreshListener(new ChannelRefreshListener(this));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // This must run before the adapter is built, because ChannelAdapter receives channelType
        // in its constructor. A later reassignment of the field would not reach the adapter.
        if (!StringUtils.isEmpty((Object) getActivity().getIntent().getStringExtra((MySubscriptionChannelActivity.TYPE_KEY)))) {
            channelType = getActivity().getIntent().getStringExtra((MySubscriptionChannelActivity.TYPE_KEY));
        }

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ChannelAdapter(context, channelType);
        recyclerView.setAdapter(adapter);
        adapter.setSubscriptionLayoutListener(this);
        adapter.setUnsubscribeListener(this);
        adapter.setSubscribeListener(this);
        adapter.setItemClickListener(this);

        // The first load starts only after the adapter and all its listeners are in place.
        loadSchools();
    }

    public DiscoveryItemManager getSchools() {
        return itemManager;
    }

    public ChannelAdapter getAdapter() {
        return adapter;
    }

    public void refresh() {
        loadSchools();
    }

    /**
     * Sends the request only when there is a connection and an account is logged in. Online with
     * no current account, nothing is sent and the swipe spinner is not touched here. Offline, a
     * toast shows and the spinner stops, but only while an activity is attached.
     */
    public void loadSchools() {
        if (NetworkUtils.isConnected(context)) {
            LoadSchoolsCallback handler = new LoadSchoolsCallback(this);

            com.b.a.a.z params = new com.b.a.a.z();

            if (DatabaseUtil.getCurrentAccount() != null) {
                params.a("type", channelType);
                Logger.error("FragmentChannel", ApiConfig.universalEntranceUrl + "school/getSchool");
                // Base URL and path are passed separately; the log line above prints them joined.
                get2(context, ApiConfig.universalEntranceUrl, "school/getSchool", params, handler);
            }

        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error),
                    Toast.LENGTH_LONG).show();
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, final int position) {

        DiscoveryItem model = adapter.getItems().get(position);
        // Statistics are reported on every tap, before the authorization check, so taps on closed
        // channels are reported too.
        reportStatistics(model.getId() + "", model.getIsAuthorized());
        // Only the exact value "0" blocks the channel and shows the dialog. Null, empty or any
        // other value takes the open path.
        if (!TextUtils.isEmpty(model.getIsAuthorized()) && "0".equals(model.getIsAuthorized())) {
            new com.afollestad.materialdialogs.l(context).b(getResources().getColor(R.color.toolbar_backgroud)).b("sorry~本频道目前还未向校外学生开放,敬请期待~^_^").d(getResources().getColor(R.color.divier_question)).d("确认").f();
        } else {
            // The base is set in memory for the next screen and saved in preferences so that it
            // can be restored later.
            ApiConfig.setLinkLessonBase(model.getApiUdoUrl());
            PreferenceUtil.setString(context, "LINK_LESSON_BASEURL_SP", model.getApiUdoUrl());
            Logger.debug("FragmentChannel", "LinklessonBasaUrl=" + model.getApiUdoUrl());
            Intent intent = new Intent();

            // The lesson list is started by an implicit action string, so some activity must
            // declare an intent filter for this action.
            intent.setAction("com.sydedor.commonschool.linklesson.LessonListActivity");
            intent.putExtra("PARAM_LESSON_TITLE_MAJOR", model.getName());
            intent.putExtra("PARAM_LESSON_TITLE_MINOR", model.getCustomerName());
            intent.putExtra("PARAM_LESSON_ID", model.getId());
            intent.putExtra("PARAM_LESSON_LOGO", model.getLogo());
            intent.putExtra("PARAM_LESSON_SUBSCRIPTION", model.getIsSubscribed());

            // With a type in the host intent, this fragment starts the activity for result itself.
            // Otherwise the parent fragment does, so getParentFragment must not be null then.
            // Either way the request code is 1.
            if (!StringUtils.isEmpty((Object) getActivity().getIntent().getStringExtra((MySubscriptionChannelActivity.TYPE_KEY)))) {
                startActivityForResult(intent, 1);
            } else {
                getParentFragment().startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Reports one channel tap, with the result handled by ReportStatisticsCallback. Offline it
     * only toasts, and the tap in onItemClick still goes on to open or refuse the channel.
     */
    public void reportStatistics(String schoolId, String isAuthorized) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("schoolId", schoolId);
            params.a("isAuthorized", isAuthorized);
            get2(context, ApiConfig.universalEntranceUrl, "/school/schoolStatistics", params,
                    new ReportStatisticsCallback(this));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSubscribe(View view, int position, String schoolId, int actionId, TextView tvSubscribe, Button btSubscribe) {
        if (NetworkUtils.isConnected(context)) {
            // The model is looked up by position before the request, so SubscribeCallback can
            // update it and the passed text and button views once the server answers.
            DiscoveryItem model = adapter.getItems().get(position);

            com.b.a.a.z params = new com.b.a.a.z();
            params.a("schoolId", schoolId);
            params.a("actionId", actionId);
            get2(context, ApiConfig.universalEntranceUrl, "/school/subscribe", params,
                    new SubscribeCallback(this, tvSubscribe, btSubscribe, model));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error),
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUnsubscribe(View view, int position, String schoolId, int actionId, TextView tvSubscribe, Button btUnsubscribe) {
        // Uses the same /school/subscribe endpoint with actionId fixed to "2". The actionId
        // argument and the row views are not passed on, and UnsubscribeCallback receives only the
        // fragment.
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("schoolId", schoolId);
            params.a("actionId", "2");
            get2(context, ApiConfig.universalEntranceUrl, "/school/subscribe", params,
                    new UnsubscribeCallback(this));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error),
                    Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onSubscriptionClick(View view, RelativeLayout layout) {
        // Opens CommonSchoolActivity on its "MySubscription" page, started through the attached
        // context.
        Intent intent = new Intent(getActivity(), CommonSchoolActivity.class);
        intent.putExtra(CommonSchoolActivity.pageKey, "MySubscription");
        context.startActivity(intent);
    }

}

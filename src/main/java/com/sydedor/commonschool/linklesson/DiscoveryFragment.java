/*
 * Shows the discovery screen: a swipe-to-refresh RecyclerView whose LinkLessonAdapter holds
 * banners, hot news and recommendations. Each of the three is fetched by a separate request, and
 * its own response handler class writes the result into the adapter. The fragment is the adapter's
 * item and banner click listener and turns clicks into lesson lists, LessonTabActivity, web views
 * or a purchase prompt. Opening a recommendation or lesson-list banner stores its API base URL in
 * ApiConfig and in preferences, and every open fires a statistics request. selectedIndex ties the
 * last opened recommendation to later updateSubscribed and markAsBought calls.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.BannerList;
import com.sydedor.commonschool.model.HotNewsModel;
import com.sydedor.commonschool.model.RecommendModel;
import com.sydedor.commonschool.task.MyTaskActivity;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

public class DiscoveryFragment extends CommonFragment implements ItemClickListener, BannerClickListener {
    private AppCompatActivity activity;
    /**
     * Set from the host activity in onAttach; the response handlers and RecommendBuyCallback read
     * it directly for toasts and intents.
     */
    Context context;
    /**
     * Package-private, like noDataView, adapter and hotNews, so the response handlers in this
     * package can update them directly when a request completes.
     */
    CustomSwipeRefreshLayout swipeRefreshLayout;
    TextView noDataView;
    LinkLessonAdapter adapter;
    /**
     * The last parsed hot-news response, assigned by HotNewsResponseHandler on each successful
     * load.
     */
    HotNewsModel hotNews;

    private RecyclerView recyclerView;

    /**
     * Filled from the result for request code 0 and persisted under "mychannelname" and
     * "mychannelid".
     */
    private String channelName, channelId;

    // Index of the last opened recommendation, -1 if none
    private int selectedIndex = -1;


    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discovery, container, false);
        setHasOptionsMenu(true);

        // initViews already starts the banner and recommendation requests, so three requests are
        // in flight after this; only hot news is repeated by pull-to-refresh.
        initViews(v);
        loadHotNews();
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written into outState; the channel name and id are reloaded from preferences
        // instead, falling back to "全部" and "-1" when nothing was saved.
        channelName = PreferenceUtil.getString(context, "mychannelname", "全部");
        channelId = PreferenceUtil.getString(context, "mychannelid", "-1");
    }

    private void initViews(View v) {
        swipeRefreshLayout = (CustomSwipeRefreshLayout) v.findViewById(R.id.swiper);
        noDataView = (TextView) v.findViewById(R.id.descovery_nodata);

        // Each pull on this layout calls DiscoveryRefreshListener, which reloads hot news only.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new DiscoveryRefreshListener(this));
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        recyclerView = (RecyclerView) v.findViewById(R.id.discovery_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter must exist before loadBanners and loadRecommendations run below, because
        // their handlers write into it.
        adapter = new LinkLessonAdapter(context, getString(R.string.discovery_my_task));
        adapter.setItemClickListener(this);
        adapter.setBannerClickListener(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        loadBanners();
        loadRecommendations("1");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK is handled; results for codes 1 and 1000, started by
        // this fragment, fall to the default branch and are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Assumes a non-null data intent whenever the result is RESULT_OK.
                    channelName = data.getStringExtra("channel_name");
                    channelId = data.getStringExtra("channel_id");
                    PreferenceUtil.putString(context, "mychannelname", channelName);
                    PreferenceUtil.putString(context, "mychannelid", channelId);
                    break;
                default:
                    break;
            }
        }
    }

    void loadHotNews() {
        if (NetworkUtils.isConnected(context)) {
            HotNewsResponseHandler handler = new HotNewsResponseHandler(this);
            com.b.a.a.z params = new com.b.a.a.z();
            // A refresh sends the same fixed parameters every time, so it reloads the same request
            // rather than paging on.
            params.a("actionId", "1");
            params.a("previousId", "0");
            params.b("pageSize", "0");
            Logger.error("DiscoveryFragment", ApiConfig.universalEntranceUrl + "school/getNews");
            get2(context, ApiConfig.universalEntranceUrl, "school/getNews", params, handler);
        } else {
            // The getActivity check skips the toast once the fragment is detached; the swipe
            // indicator is stopped here because a pull with no network gets no response to end it.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error),
                        Toast.LENGTH_LONG).show();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Writes into the recommendation at selectedIndex without notifying the adapter, so the change
     * shows on the next bind and is passed as PARAM_LESSON_SUBSCRIPTION on the next
     * openRecommendation; does nothing while selectedIndex is -1.
     */
    public void updateSubscribed(int subscribed) {
        if (-1 != selectedIndex) {
            adapter.getRecommends().get(selectedIndex).setIsSubscribed(subscribed);
        }
    }

    /**
     * Called by the main screen when a purchase comes back: the course last opened from the
     * recommendations is now bought.
     */
    public void refresh() {
        markAsBought();
    }

    /**
     * Sets isBought to 1 on the recommendation last opened. With priceType 2, the next click then
     * passes the check 1 == getIsBought() and opens LessonTabActivity instead of the buy prompt.
     * Does nothing while selectedIndex is -1, and the adapter is not notified.
     */
    public void markAsBought() {
        if (-1 != selectedIndex) {
            adapter.getRecommends().get(selectedIndex).setIsBought(1);
        }
    }

    @Override
    public void onHeaderClick(View view) {
        Intent intent = new Intent();
        // my_task_click and my_micro_click both open MyTaskActivity; change_channer asks for
        // recommendations with actionId "2".
        switch (view.getId()) {
            case R.id.my_task_click:
                intent.setClass(context, MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.my_micro_click:
                intent.setClass(context, MyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.change_channer:
                loadRecommendations("2");
                break;
            case R.id.hot_channer1:
                // The three hot slots map to indexes 0, 1 and 2 of the adapter's recommendations,
                // so a click assumes at least that many are loaded; the index is kept for
                // updateSubscribed and markAsBought.
                selectedIndex = 0;
                openRecommendation(adapter.getRecommends().get(selectedIndex));
                break;
            case R.id.hot_channer2:
                selectedIndex = 1;
                openRecommendation(adapter.getRecommends().get(selectedIndex));
                break;
            case R.id.hot_channer3:
                selectedIndex = 2;
                openRecommendation(adapter.getRecommends().get(selectedIndex));
                break;
        }
    }

    private void openRecommendation(RecommendModel.Recommend recommendation) {
        Intent intent = new Intent();
        // The statistics report is sent before any branch below, so it goes out even for a
        // resource type that opens nothing.
        reportRecommendation(recommendation.getRecId());

        // The base URL is set both in ApiConfig and in preferences under "LINK_LESSON_BASEURL_SP"
        // before any screen below is started.
        ApiConfig.setLinkLessonBase(recommendation.getApiUdoUrl());
        PreferenceUtil.putString(context, "LINK_LESSON_BASEURL_SP", recommendation.getApiUdoUrl());

        Logger.debug("DiscoveryFragment", "LinklessonBasaUrl=" + recommendation.getApiUdoUrl());
        // resourceType "1" opens the lesson list by action string with request code 1; "2"
        // branches on price; any other value only reports and sets the base URL.
        if ("1".equals(recommendation.getResourceType())) {
            intent.setAction("com.sydedor.commonschool.linklesson.LessonListActivity");
            intent.putExtra("PARAM_LESSON_TITLE_MAJOR", recommendation.getCustomer_title());
            intent.putExtra("PARAM_LESSON_TITLE_MINOR", recommendation.getCustomer_name());
            intent.putExtra("PARAM_LESSON_LOGO", recommendation.getLogo());
            // An empty id omits PARAM_LESSON_ID; a non-empty but non-numeric id throws
            // NumberFormatException from Integer.valueOf.
            if (!"".equals(recommendation.getId())) {
                intent.putExtra("PARAM_LESSON_ID", Integer.valueOf(recommendation.getId()));
            }
            intent.putExtra("PARAM_LESSON_SUBSCRIPTION", recommendation.getIsSubscribed());
            startActivityForResult(intent, 1);
        } else if ("2".equals(recommendation.getResourceType())) {
            // priceType 3 or isBought 1 opens the course directly. For example, priceType 2 with
            // isBought 0 shows the buy prompt instead. Any other priceType also opens the course
            // with the same extras, but its id checks use StringUtils.isEmpty rather than
            // comparison with "".
            if (3 == recommendation.getPriceType() || 1 == recommendation.getIsBought()) {
                if (!"".equals(recommendation.getId())) {
                    intent.putExtra("PARAM_CHANNEL_ID", Integer.valueOf(recommendation.getId()));
                }
                if (!"".equals(recommendation.getCourseId())) {
                    intent.putExtra("PARAM_COURSE_ID", Integer.valueOf(recommendation.getCourseId()));
                }
                intent.putExtra("PARAM_COURSE_NAME", recommendation.getCourseName());
                intent.putExtra("PARAM_IS_BOUGHT", (1 == recommendation.getIsBought()));
                intent.putExtra("PARAM_PRICE_SCORE", recommendation.getPrice());
                intent.putExtra("PARAM_PRICE_TYPE", recommendation.getPriceType());
                intent.putExtra("PARAM_COURSE_REMOTE_ID", recommendation.getRemoteId());
                intent.setClass(context, LessonTabActivity.class);
                startActivity(intent);
            } else if (2 == recommendation.getPriceType()) {
                // Ask before buying the course
                new com.afollestad.materialdialogs.l(context).a("是否购买该课程？")
                        .c("现在就买").d("以后再说").a(new BuyDialogCallback(this, recommendation)).f();
            } else {
                if (!StringUtils.isEmpty((Object) recommendation.getId())) {
                    intent.putExtra("PARAM_CHANNEL_ID", Integer.valueOf(recommendation.getId()));
                }
                if (!StringUtils.isEmpty((Object) recommendation.getCourseId())) {
                    intent.putExtra("PARAM_COURSE_ID", Integer.valueOf(recommendation.getCourseId()));
                }
                intent.putExtra("PARAM_COURSE_NAME", recommendation.getCourseName());
                intent.putExtra("PARAM_IS_BOUGHT", (1 == recommendation.getIsBought()));
                intent.putExtra("PARAM_PRICE_SCORE", recommendation.getPrice());
                intent.putExtra("PARAM_PRICE_TYPE", recommendation.getPriceType());
                intent.putExtra("PARAM_COURSE_REMOTE_ID", recommendation.getRemoteId());
                intent.setClass(context, LessonTabActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onHotNewsClick(View view, int position) {
        // The item is looked up before the view id is checked, so position must be valid even for
        // a hot_list click.
        HotNewsModel.HotNews hotNews = adapter.getHotNews().get(position);
        if (R.id.hot_list == view.getId()) {
            Intent intent = new Intent(context, HotNewsListActivity.class);
            startActivity(intent);
        } else if (R.id.hot_item == view.getId()) {
            // The news id goes both to the statistics report and to the web view as NEWS_ID; a
            // view id other than hot_list or hot_item opens nothing.
            reportNewsEntry(hotNews.getId());
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("ACTIVITY_TITLE", "UDO热点");
            intent.putExtra("ACTIVITY_URL", hotNews.getUrl());
            intent.putExtra("NEWS_ID", hotNews.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onBannerClick(View view, int position) {
        Logger.error("DiscoveryFragment", "onPagerItemClick" + position);
        BannerList bannerList = adapter.getBanners().get(position);
        // bannerType "2" opens the lesson list like resourceType "1" in openRecommendation, using
        // getSchool as the lesson id; every other type opens bannerUrl in WebviewActivity.
        if ("2".equals(bannerList.getBannerType())) {
            ApiConfig.setLinkLessonBase(bannerList.getApiUdoUrl());
            PreferenceUtil.putString(context, "LINK_LESSON_BASEURL_SP", bannerList.getApiUdoUrl());

            Intent intent = new Intent();
            intent.setAction("com.sydedor.commonschool.linklesson.LessonListActivity");
            intent.putExtra("PARAM_LESSON_TITLE_MAJOR", bannerList.getCustomerTitle());
            intent.putExtra("PARAM_LESSON_TITLE_MINOR", bannerList.getCustomerName());
            intent.putExtra("PARAM_LESSON_LOGO", bannerList.getLogo());
            if (!"".equals(bannerList.getSchool())) {
                intent.putExtra("PARAM_LESSON_ID", Integer.valueOf(bannerList.getSchool()));
            }
            intent.putExtra("PARAM_LESSON_SUBSCRIPTION", bannerList.getIsSubscribed());
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("ACTIVITY_URL", bannerList.getBannerUrl());
            intent.putExtra("ACTIVITY_TITLE", bannerList.getCustomerName());
            intent.putExtra("BANNER_ID", bannerList.getId());
            startActivity(intent);
        }
        // The click is reported in both branches, after the screen has been started.
        reportBannerClick(bannerList.getId());
    }

    public void loadBanners() {
        if (NetworkUtils.isConnected(context)) {
            // Unlike the other requests, the path starts with "/" and no parameters are sent.
            get2(context, ApiConfig.universalEntranceUrl, "/school/getBanner", null, new BannerResponseHandler(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called with "1" on first load and "2" from change_channer; RecommendResponseHandler passes
     * the result to the adapter.
     */
    public void loadRecommendations(String action) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("actionId", action);
            get2(context, ApiConfig.universalEntranceUrl, "school/getRecommendation", params, new RecommendResponseHandler(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fire-and-forget: ChannelStatisticsHandler only logs the outcome, while the offline branch
     * still shows the same network-error toast as the loads.
     */
    public void reportRecommendation(String recId) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("recId", recId);
            get2(context, ApiConfig.universalEntranceUrl, "school/enterRecommendation", params, new ChannelStatisticsHandler(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sent from onHotNewsClick; HotNewsStatisticsHandler only logs the outcome.
     */
    public void reportNewsEntry(String newsId) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("newsId", newsId);
            get2(context, ApiConfig.universalEntranceUrl, "school/enterNews", params, new HotNewsStatisticsHandler(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sent from onBannerClick; BannerStatisticsHandler only logs the outcome.
     */
    public void reportBannerClick(String bannerId) {
        if (NetworkUtils.isConnected(context)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("bannerId", bannerId);
            get2(context, ApiConfig.universalEntranceUrl, "/school/bannerStatistics", params, new BannerStatisticsHandler(this));
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            }
        }
    }
}

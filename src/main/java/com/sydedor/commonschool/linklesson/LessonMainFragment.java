/*
 * Channel home screen: a header with the channel's name, description, subscribe button and buy
 * button sits above two swipeable pages, a course list and a web-based channel introduction.
 * onCreate reads the arguments that newInstance stored. onCreateView wires the views and the
 * adapter, and passes this fragment to the click, scroll, refresh, pager and subscribe listener
 * objects. onResume then requests the channel home. refreshPurchaseState and updateBuyState set up
 * the buy controls from courseHome and purchase data. The filter dialog records grade and subject
 * ids, and loadCourseList posts a course list request.
 */
package com.sydedor.commonschool.linklesson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.CourseHomeData;
import com.sydedor.commonschool.model.CourseList;
import com.sydedor.commonschool.model.ShareParams;
import com.sydedor.commonschool.purchase.BuyButton;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.ShareHelper;
import com.afollestad.materialdialogs.l;
import com.sydedor.ilg.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class LessonMainFragment extends CommonFragment
{
    /**
     * The hosting activity, set in onAttach; initToolbar casts it to LessonListActivity.
     */
    Context context;
    private View rootView;
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private AdapterView.OnItemClickListener filterItemListener;

    private String titleMajor;
    private String titleMinor;
    /**
     * Channel id from the arguments. It is sent as channel_id and school_id, used as the share id,
     * and passed to LessonTabActivity.
     */
    int lessonId;
    private String logo;

    /**
     * Not assigned in this class. showFilterDialog does nothing while it is null, and
     * refreshPurchaseState needs it set.
     */
    CourseHomeData courseHome;

    //封装的下拉刷新
    SwipeRefreshLayout swipeRefreshLayout;

    //服务器请求出错显示
    TextView errorText;

    //无数据提示
    TextView noDataText;

    TextView noDataPagerText;
    IWXAPI wxApi;

    boolean loading = false;

    ImageView lessonIcon;
    private TextView lessonName;
    private TextView lessonDescription;

    private TextView priceText;
    private BuyButton buyButton;
    //订阅按钮
    Button subscriptionButton;

    LinearLayout mainLayout;

    //订阅按钮的状态
    public boolean subscribed;

    /**
     * LessonItemClickHandler indexes this list with adapter positions, so it must hold the same
     * items in the same order as the list given to lessonAdapter.setCourses.
     */
    List<CourseList.CourseData> courses = new ArrayList<>();

    /**
     * Created only when null, so the adapter and its rows survive view recreation.
     */
    LessonListAdapter lessonAdapter;

    WebView channelWebView;

    ProgressBar progressBar;

    /**
     * Filter selection; showFilterDialog resets it to the first grade and the first subject each
     * time it opens.
     */
    int selectedGradeId;
    List<Integer> selectedSubjectIds;

    //保存数据
    public static LessonMainFragment newInstance(String titleMajor, String titleMinor,int lessonId, String logo, int isSubscribed)
    {
        // isSubscribed arrives as an int, and only 1 is stored as subscribed.
        LessonMainFragment fragment = new LessonMainFragment();
        Bundle args = new Bundle();

        args.putString("ARG_LESSON_TITLE_MAJOR", titleMajor);
        args.putString("ARG_LESSON_TITLE_MINOR", titleMinor);
        args.putInt("ARG_LESSON_ID", lessonId);
        args.putString("ARG_LESSON_LOGO", logo);
        args.putBoolean("ARG_LESSON_ISSUBSCRIBED", (1 == isSubscribed));
        fragment.setArguments(args);

        return fragment;
    }

    //绑定回调对应Activity
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.context = activity;
        // Needed so that onCreateOptionsMenu gets called.
        setHasOptionsMenu(true);
    }

    /**
     * 初始化数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Assumes the fragment came from newInstance; without arguments this line throws.
        Bundle data = getArguments();
        titleMajor = data.getString("ARG_LESSON_TITLE_MAJOR");
        titleMinor = data.getString("ARG_LESSON_TITLE_MINOR");
        lessonId = data.getInt("ARG_LESSON_ID");
        logo = data.getString("ARG_LESSON_LOGO");
        subscribed = data.getBoolean("ARG_LESSON_ISSUBSCRIBED");
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //基本主布局
        rootView = inflater.inflate(R.layout.fragment_lesson_main_layout, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        //引用两个页面布局
        ViewGroup lessontListView = (ViewGroup) inflater.inflate(R.layout.fragment_lesson_list, viewPager, false);

        ViewGroup channelIntroductionView = (ViewGroup) inflater.inflate(R.layout.fragment_channel_introduction_layout, viewPager, false);

        ViewGroup[] pageViews = new ViewGroup[]{lessontListView, channelIntroductionView};

        //两个页面的标签名字
        String[] titles = new String[]{"课  程", "频 道 介 绍"};

        // Both arrays have two entries here; the check guards against a later edit that adds a
        // page or a title to only one of them.
        if (pageViews.length != titles.length)
        {
            throw new IllegalArgumentException("HomeFragment: data init error!");
        }

        //基本控件数据初始化
        initToolbar(rootView);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.id_main_layout);
        noDataText = (TextView) rootView.findViewById(R.id.id_no_data);//无数据
        noDataPagerText = (TextView) rootView.findViewById(R.id.id_no_data_pager);//无数据
        lessonIcon = (ImageView) rootView.findViewById(R.id.lesson_item_icon);
        lessonName = (TextView) rootView.findViewById(R.id.lesson_item_name);
        lessonDescription = (TextView) rootView.findViewById(R.id.lesson_item_description);
        priceText = (TextView) rootView.findViewById(R.id.lesson_price);
        buyButton = (BuyButton) rootView.findViewById(R.id.id_buy_button);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tablayout);

        progressBar = (ProgressBar) channelIntroductionView.findViewById(R.id.load_progress);
        channelWebView = (WebView) channelIntroductionView.findViewById(R.id.id_channel_detail_web);

        recyclerView = (RecyclerView) lessontListView.findViewById(R.id.recycler);

        //请求出错
        errorText = (TextView) lessontListView.findViewById(R.id.tv_error_data);

        swipeRefreshLayout = (SwipeRefreshLayout) lessontListView.findViewById(R.id.swipe_container);

        //主布局界面不可见
        mainLayout.setVisibility(View.INVISIBLE);
        // No method of this class makes mainLayout or viewPager visible again.
        viewPager.setVisibility(View.INVISIBLE);

        //适配器 并设置每Item可点击
        if (lessonAdapter == null)
        {
            lessonAdapter = new LessonListAdapter(context);
        }

        // Rebound on each view creation because the adapter may be reused from before.
        lessonAdapter.setClickListener(new LessonItemClickHandler(this));

        //RecyclerView
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        // The scroll listener gets the same layout manager that the list uses.
        recyclerView.addOnScrollListener(new CourseListScrollListener(this, lm));

        recyclerView.setLayoutManager(lm);

        recyclerView.setAdapter(lessonAdapter);

        //下拉刷新
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        //刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new CourseRefreshListener(this));

        //提供课程列表和频道介绍页面给ViewPager适配器
        pagerAdapter = new LessonPagerAdapter(this, titles, pageViews);
        //设置ViewPager适配器
        viewPager.setAdapter(pagerAdapter);
        //绑定到ViewPager上
        tabLayout.setupWithViewPager(viewPager);
        //手动选中第一个
        viewPager.setCurrentItem(0);

        lessonName.setText(titleMajor);
        lessonDescription.setText(titleMinor);
        // Cleared so that updateSubscriptionButton looks the button up in this rootView rather
        // than in an earlier one.
        subscriptionButton = null;
        updateSubscriptionButton(subscribed);
        // subscriptionButton is non-null here because updateSubscriptionButton has just looked it
        // up.
        subscriptionButton.setOnClickListener(new SubscribeClickListener(this));
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so the channel home is fetched again each time the screen returns
        // to the front.
        loadCourseHome();
    }

    /**
     * 菜单栏目设置
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.course_home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_filter://过滤
            {
                showFilterDialog();
                break;
            }
            case R.id.action_share://分享
            {
                ShareParams p = new ShareParams();
                p.setType("1");//分享频道的类型
                p.setSchoolId(lessonId + "");//频道的ID
                new ShareHelper(context, p, new FragmentShareListener(this));
                break;
            }
            default:
                break;
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 请求频道主页信息
     */
    private void loadCourseHome()
    {
        // With no network, a toast is shown only while an activity is attached, and nothing is
        // retried.
        if (NetworkUtils.isConnected(context))//检查网络
        {
            //参数封装
            z params = new z();
            params.a("channel_id", lessonId);

            // Posts lessonId under channel_id to course/home, and the response goes to a
            // CourseHomeResponseHandler holding this fragment.
            post(context, ApiConfig.linkLessonBase, "course/home", params, new CourseHomeResponseHandler(this));
        }
        else if (getActivity() != null)//网络有问题
        {
            Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 更新列表的购买状态，并配置购买按钮
     */
    final void refreshPurchaseState()
    {
        // Passes the channel's is_bought value as the adapter's filterGradeId; 1 hides the bought
        // badges in the list.
        lessonAdapter.setFilterGradeId(courseHome.getIs_bought());
        // Precondition: courseHome is set. Only an unbought channel with price type 2 gets a
        // configured buy button.
        if (0 == courseHome.getIs_bought() && 2 == courseHome.getPrice_type())
        {
            List<CourseHomeData.GradeItem> gradeItems = courseHome.getScreen_list_grade();

            List<CourseHomeData.SubjectItem> subjectItems = courseHome.getScreen_list_subject();

            // && binds tighter than ||, so this needs at least one non-empty list, of grades or of
            // subjects.
            if (gradeItems != null && gradeItems.size() != 0 || (subjectItems != null && subjectItems.size() != 0))
            {
                List<Integer> gradeIds = new ArrayList<>();
                List<Integer> subjectIds = new ArrayList<>();

                if (gradeItems != null)
                {
                    for (CourseHomeData.GradeItem gradeItem : gradeItems)
                    {
                        gradeIds.add(gradeItem.getId());
                    }
                }

                if (subjectItems != null)
                {
                    for (CourseHomeData.SubjectItem subjectItem : subjectItems)
                    {
                        subjectIds.add(subjectItem.getId());
                    }
                }

                // Every id goes to the button; for example, grades 1 and 2 with no subject list
                // give [1, 2] and [].
                buyButton.configure(new FragmentBuyCourseCallback(this), lessonId, gradeIds, subjectIds);
            }
            else
            {
                Toast.makeText(context, "出错啦，一会儿再点点看~", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            // When the channel is bought or its price type is not 2, the button stops taking
            // clicks.
            buyButton.setClickable(false);
        }
    }

    /**
     * 初始话上方Toolbar栏
     */
    private void initToolbar(View parent)
    {
        // Requires the host activity to be a LessonListActivity. The toolbar becomes its action
        // bar, and navigation clicks go to ReturnStatusClickListener.
        Toolbar toolbar = (Toolbar) parent.findViewById(R.id.toolbar);
        toolbar.setTitle(titleMajor);
        ((LessonListActivity) context).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new ReturnStatusClickListener(this));
    }

    /*
    * 更新关注状态
    * */
    void updateSubscriptionButton(boolean subscribed)
    {
        // Looks the button up lazily, so rootView must already be inflated.
        if (subscriptionButton == null)
        {
            subscriptionButton = (Button) rootView.findViewById(R.id.id_subscription_button);
        }
        // Shown in both states.
        subscriptionButton.setVisibility(View.VISIBLE);

        if (subscribed == false)
        {
            subscriptionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_corner));
            subscriptionButton.setTextColor(Color.WHITE);
            subscriptionButton.setText("   + 关注  ");
        }
        else
        {
            subscriptionButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_cancel_subscription_corner));
            subscriptionButton.setTextColor(Color.WHITE);
            subscriptionButton.setText("取消关注");
        }
    }

    void updateBuyState(boolean isBought, int price, int priceType,int balance)
    {
        // If the fields are unset, the views are looked up in rootView.
        if (buyButton == null)
        {
            buyButton = (BuyButton) rootView.findViewById(R.id.id_buy_button);
        }
        if (priceText == null)
        {
            priceText = (TextView) rootView.findViewById(R.id.lesson_price);
        }

        // Price type 3 hides both the price and the button. A bought channel shows a flat 已购买. An
        // unbought type 1 channel hides both. An unbought type 2 channel shows the price with the
        // coin icon and a 购买课程 button, which is disabled with a flat colour when balance is 0.
        if (3 == priceType)//免费
        {
            buyButton.setVisibility(View.INVISIBLE);
            priceText.setVisibility(View.INVISIBLE);
        }
        else
        {
            buyButton.setVisibility(View.VISIBLE);

            if (isBought)//已购买
            {
                priceText.setVisibility(View.INVISIBLE);
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setText("已购买");

                buyButton.setTextColor(getResources().getColor(R.color.subscription_buy_color));
                buyButton.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                buyButton.setTextColor(Color.WHITE);
                buyButton.setBackgroundResource(R.drawable.btn_corners_subscription_buy);

                if (1 == priceType)//积分兑换
                {
                    buyButton.setVisibility(View.INVISIBLE);
                    priceText.setVisibility(View.INVISIBLE);
                }
                else if (2 == priceType)//积分购买
                {
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ucoin,0, 0, 0);

                    buyButton.setVisibility(View.VISIBLE);
                    buyButton.setText("购买课程");


                    if (balance == 0)
                    {
                        buyButton.setBackgroundColor(Color.rgb(96, 125, 139));
                        buyButton.setEnabled(false);
                    }
                    else
                    {
                        buyButton.setBackgroundResource(R.drawable.btn_green_corner );
                        buyButton.setEnabled(true);
                    }
                }
                // Runs in every unbought case, so the text is set even on a hidden price; e.g.
                // type 1 with price 30 puts "30" on an invisible view.
                priceText.setText(String.valueOf(price));
            }
        }
    }

    /**
     * Opens only when courseHome has both a non-empty grade list and a non-empty subject list,
     * which is stricter than the either-list check in refreshPurchaseState.
     */
    private void showFilterDialog()
    {

        if (null != courseHome)
        {
            List<CourseHomeData.GradeItem> gradeItems = courseHome.getScreen_list_grade();

            List<CourseHomeData.SubjectItem> subjectItems = courseHome.getScreen_list_subject();

            if (gradeItems != null && gradeItems.size() != 0 && subjectItems != null && subjectItems.size() != 0)
            {
                List<String> gradeItemStr = new ArrayList<String>();
                List<String> subjectItemStr = new ArrayList<String>();
                for (CourseHomeData.GradeItem gradeItem : gradeItems)
                {
                    gradeItemStr.add(gradeItem.getName());
                }

                for (CourseHomeData.SubjectItem subjectItem : subjectItems)
                {
                    subjectItemStr.add(subjectItem.getName());
                }

                View filterView = View.inflate(context, R.layout.course_filter, null);

                GridView gradeItemsView = (GridView) filterView.findViewById(R.id.course_filter_grade);

                GridView subjectItemsView = (GridView) filterView.findViewById(R.id.course_filter_subject);

                // Grades allow one choice and subjects allow several.
                gradeItemsView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                subjectItemsView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                gradeItemsView.setAdapter(new ArrayAdapter(context, R.layout.course_filter_item, gradeItemStr));
                subjectItemsView.setAdapter(new ArrayAdapter(context, R.layout.course_filter_item, subjectItemStr));

                // The state fields and the grids both start from the first entries, so confirming
                // at once filters by the first grade and the first subject.
                selectedGradeId = gradeItems.get(0).getId();

                selectedSubjectIds = new ArrayList<>();

                // subjectId is also given to the click listener as the starting subject.
                int subjectId = subjectItems.get(0).getId();

                selectedSubjectIds.add(subjectId);

                gradeItemsView.setItemChecked(0, true);

                subjectItemsView.setItemChecked(0, true);

                // A new listener each time: it must act on this opening's grids.
                filterItemListener = new CourseFilterClickListener(this, gradeItems, gradeItemsView, subjectItems, subjectItemsView, subjectId);

                gradeItemsView.setOnItemClickListener(filterItemListener);
                subjectItemsView.setOnItemClickListener(filterItemListener);

                // The view goes into `l` with 确定 and 取消 as labels and a FilterDialogCallback bound
                // to this fragment; nothing here reloads the list by itself.
                new l(context).
                        a(filterView, false).
                        c("确定").
                        d("取消").
                        a(new FilterDialogCallback(this)).
                        f();
            }
        }
    }

    /**
     * page is sent as type, channelId as course_id and lessonId as school_id. The grade becomes a
     * one-element bracketed list, e.g. 5 gives "[5]".
     */
    void loadCourseList(int page, int channelId, int gradeId, List<Integer> subjectIds)
    {
        if (NetworkUtils.isConnected(context))
        {
            z param = new z();
            param.a("type", page);
            param.a("course_id", channelId);
            param.a("school_id", lessonId);
            param.a("screen_list_grade", String.format(Locale.getDefault(), "[%d]", gradeId));

            // A null subject list gives "[0]". Ids 3 and 7 build "[3,7," and the substring drops
            // the trailing comma, giving "[3,7]".
            String subject = "[";
            if (subjectIds == null)
            {
                subject += "0]";
            }
            else
            {
                Iterator<Integer> iterator = subjectIds.iterator();
                Integer temp;
                while (iterator.hasNext())
                {
                    temp = iterator.next();
                    subject += temp + ",";
                }
                subject = subject.substring(0, subject.length() - 1) + "]";
            }

            param.a("screen_list_subject", subject);
            // channelId is also passed to the response handler.
            post(context, ApiConfig.linkLessonBase, "course/list", param, new CourseListResponseHandler(this,channelId));
        }
        else if (getActivity() != null)
        {
            Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
            // Stops the refresh spinner, since no request was sent and no response will come to
            // stop it.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}

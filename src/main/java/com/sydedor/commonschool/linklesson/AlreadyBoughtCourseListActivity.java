/*
 * Lists the user's purchased courses in a RecyclerView with pull-to-refresh, endless scrolling and
 * a keyword search box. onCreate loads the first page by calling requestCourses with access type
 * "0" on /account/getBought. The search icon, or search(), calls it with type "1" and the trimmed
 * keyword on /account/searchBought. requestCourses checks connectivity, builds the request through
 * buildParams and posts it, handing loadType and accessType to AlreadyBoughtCourseResponseHandler.
 * Each helper listener object is given this activity. The search box starts non-focusable, and a
 * search or a touch outside it hides the keyboard and makes it non-focusable again.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;


public class AlreadyBoughtCourseListActivity extends BaseActivity
        implements View.OnClickListener {
    static final String TAG = AlreadyBoughtCourseListActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    CustomSwipeRefreshLayout refreshLayout;
    TextView noDataView;
    EditText searchText;
    ImageView searchImage;
    ImageView clearImage;
    View searchHint;
    BoughtCourseListAdapter adapter;
    private LinearLayoutManager layoutManager;
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_bought_course_list);
        // initViews has to run before requestCourses, because the offline branch of requestCourses
        // calls setRefreshing on refreshLayout, which initViews assigns.
        initViews();

        // 已购课程列表
        requestCourses("0", "0", "pre", "/account/getBought");
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.already_buy_recyclerview);
        refreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swiper);
        noDataView = (TextView) findViewById(R.id.already_buy_nodata);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("已购课程");
        searchText = (EditText) findViewById(R.id.search_text);
        searchImage = (ImageView) findViewById(R.id.search_image);
        clearImage = (ImageView) findViewById(R.id.clear_image);
        searchHint = findViewById(R.id.search_hint);

        clearImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);

        // 清除焦点，点击才能
        searchText.clearFocus();
        // With focusability off, a tap on the box cannot give it focus by itself. onClick and
        // dispatchTouchEvent turn focusability off again after a search or an outside touch.
        searchText.setFocusable(false);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        toolbar.setNavigationOnClickListener(new BoughtCourseFinishClickListener(this));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BoughtCourseListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new AlreadyBoughtCourseClickListener(this));

        recyclerView.addOnScrollListener(new EndlessScrollListener(this, layoutManager));

        // The spinner starts off; the offline branch of requestCourses turns it off again, since
        // no response handler runs in that case.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new BoughtCourseRefreshListener(this));
        // refreshLayout 颜色设置
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));

        searchText.setOnFocusChangeListener(new AlreadyBoughtFocusListener(this));

        searchText.setOnClickListener(new SearchClickListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is inspected, and the event is always passed on to super, so a tap
        // outside the box still reaches its target while the keyboard is dismissed. Nothing
        // changes unless the view holding focus is an EditText.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isOutsideEditText(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                searchText.setFocusable(false);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断点击是否位于EditText外部 是则返回true 否则返回false
     */
    public boolean isOutsideEditText(View view, MotionEvent ev) {
        // A focused view that is not an EditText, including null, yields false. The bounds use
        // strict comparisons against the view's window location. For an EditText at (40, 100)
        // sized 600 by 80, a touch at (50, 150) is inside and returns false, while a touch at (50,
        // 200), or one exactly on x = 40, returns true.
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int bottom = y + view.getHeight();
            int right = x + view.getWidth();
            if (ev.getX() > x && ev.getX() < right && ev.getY() > y && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs ShowKeyboardTask once, 300 ms later, on the main thread.
     */
    final void scheduleShowKeyboard() {
        searchText.postDelayed(new ShowKeyboardTask(this), 300);
    }

    /**
     * Runs the keyword search, as the search icon does.
     */
    final void search() {
        onClick(searchImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_image:
                // An empty or whitespace-only keyword shows a toast and sends no request. In both
                // cases the keyboard is hidden and the box is made non-focusable.
                String keyword = searchText.getText().toString().trim();
                if (!StringUtils.isEmpty((Object) keyword)) {
                    requestCourses("1", keyword, "pre", "/account/searchBought");
                } else {
                    Toast.makeText(AlreadyBoughtCourseListActivity.this, "请输入搜索内容",
                            Toast.LENGTH_SHORT).show();
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
                searchText.setFocusable(false);
                break;
            case R.id.clear_image:
                // Only the text is cleared; no list request is made here.
                searchText.setText("");
                break;
            default:
                break;
        }
    }

    public void requestCourses(String accessType, String id, final String loadType, String path) {
        Logger.error(TAG, ApiConfig.UNIVERSAL_ENTRANCE_HOST + path);
        // Offline, a toast is shown and the refresh spinner is stopped. Online, loadType is not
        // sent with the request but is passed to the response handler together with accessType.
        if (NetworkUtils.isConnected(this)) {

            // 参数
            com.b.a.a.z params = buildParams(accessType, id);

            postRequest(this, ApiConfig.UNIVERSAL_ENTRANCE_HOST, path, params,
                    new AlreadyBoughtCourseResponseHandler(this, loadType, accessType));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG)
                    .show();
            refreshLayout.setRefreshing(false);
        }
    }

    public com.b.a.a.z buildParams(String accessType, String id) {
        // Example: buildParams("0", "0") sets previousId "0" and pageSize "10", as in the first
        // load, while buildParams("1", "math") sets only key "math". Any type other than "0" takes
        // the key branch.
        com.b.a.a.z params = new com.b.a.a.z();
        // 0首页 1搜索
        if ("0".equals(accessType) ) {
             params.a("previousId", id);
             params.b("pageSize", "10");
        }
         else {
             params.a("key", id);
        }

        return params;
    }

}

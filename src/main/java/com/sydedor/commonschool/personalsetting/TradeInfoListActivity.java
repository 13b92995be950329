/*
 * Lists trade records, or score records when PAGE_FROM is "score", in pages of 15. onCreate
 * requests the first page with previous id "0". initViews wires TradeScrollListener and
 * TradeRefreshListener, both given this activity. Each response goes to TradeInfoListCallback
 * along with the from tag passed to loadTrades. The package-visible fields tradeInfos, adapter,
 * loading, refreshLayout and emptyView can be reached from those helper classes in the same
 * package.
 */
package com.sydedor.commonschool.personalsetting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CustomSwipeRefreshLayout;
import com.sydedor.commonschool.model.TradeInfo;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class TradeInfoListActivity extends BaseActivity {
    public static final String TAG = TradeInfoListActivity.class.getSimpleName();
    private Toolbar toolbar;
    private LinearLayoutManager layoutManager;
    CustomSwipeRefreshLayout refreshLayout;
    private RecyclerView listView;
    List<TradeInfo> tradeInfos = new ArrayList<>();
    TradeInfoAdapter adapter;
    boolean loading = false;
    TextView emptyView;
    private String pageFrom;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_trade_info_list);
        // readIntent sets pageFrom, which initViews and loadTrades both read, so it must run
        // first.
        readIntent();
        initViews();
        loadTrades("0","");
    }


    public void readIntent(){
        pageFrom = getIntent().getStringExtra("PAGE_FROM");
    }


    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        listView = (RecyclerView) findViewById(R.id.trade_info_list);
        refreshLayout = (CustomSwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout);

        emptyView = (TextView) findViewById(R.id.nodata_view);
       if (!StringUtils.isEmpty((Object) pageFrom)&&pageFrom.equals("")){
           toolbar.setTitle("");
       }else {
           toolbar.setTitle("");
       }
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new TradeNavigationListener(this));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        adapter = new TradeInfoAdapter(this);
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new TradeScrollListener(this,layoutManager));



        // The spinner starts hidden, so onCreate's first load is not shown as a pull refresh.
        refreshLayout.setRefreshing(false);
        refreshLayout.setOnRefreshListener(new TradeRefreshListener(this));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * onCreate passes "0" as previousId for the first page. When pageFrom is "score" the request
     * goes to "/account/creditLog". Any other value, null included, goes to "/account/tradeInfo",
     * because equals is called on the literal.
     */
    public void loadTrades(String previousId, final String from){
        if (NetworkUtils.isConnected(this)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("previousId", previousId);
            params.b("pageSize", "15");
            String url ="";
            if (!"score".equals(pageFrom)){
                    url ="/account/tradeInfo";
            }else {
                    url ="/account/creditLog";
            }
            // Logs the full request URL at error level on every load.
            Logger.error(TAG,ApiConfig.universalEntranceUrl+url);
            postRequest(this, ApiConfig.universalEntranceUrl, url, params, new TradeInfoListCallback(this,from));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
            // Without network the refresh spinner is stopped here, so a pull-to-refresh does not
            // keep spinning.
            refreshLayout.setRefreshing(false);
        }

    }
}

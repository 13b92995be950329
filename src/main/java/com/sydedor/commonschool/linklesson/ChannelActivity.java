/*
 * Shows a channel picker. The "channel" extra is read, a province list is requested from
 * Setting/GetProvinceInfo with no parameters, and ChannelResponseHandler receives the reply. The
 * list is shown through a ProvinceAdapter built from that channel, and item clicks go to
 * ProvinceClickListener. readIntent must run before initViews because the adapter is constructed
 * with channel. setAdapterListener must run after initViews because adapter is null until
 * initViews assigns it.
 */
package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.Channel;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity {
	static final String TAG = ChannelActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    ProvinceAdapter adapter;
    List<Channel.Province> provinces = new ArrayList<Channel.Province>();
    private LinearLayoutManager layoutManager;
    String channelName = "";
    String channelId = "";
    private String channel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channelchose);
        readIntent();
		loadProvinces();
		initViews();
        setAdapterListener();
	}

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.channel_chose);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择频道");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ChannelCloseListener(this));

        layoutManager = new LinearLayoutManager(this);
        adapter = new ProvinceAdapter(channel);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setAdapterListener() {
        adapter.setItemClickListener(new ProvinceClickListener(this));
    }

    private void readIntent() {
        // getStringExtra gives null when the extra is absent, and that null replaces the
        // empty-string default that ProvinceAdapter would otherwise receive.
        channel = getIntent().getStringExtra("channel");
    }

	private void loadProvinces(){
		// Offline, only a toast is shown: no request is made and no retry is scheduled here.
		if (NetworkUtils.isConnected(this)) {
			postRegistrationRequest(this,
					ApiConfig.BASE_URL, "Setting/GetProvinceInfo", null,
					new ChannelResponseHandler(this));
		} else {
			Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG)
					.show();
		}
	}
}

package com.sydedor.commonschool.linklesson;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * The followed channels on their own: hosts a ChannelFragment, which reads the channel type from
 * this activity's TYPE_KEY extra. TYPE_KEY is the main screen's page key, so the main screen opened
 * with the page "MySubscription" (ChannelFragment.onSubscriptionClick) lists the followed channels
 * in its channel tab in the same way.
 */
public class MySubscriptionChannelActivity extends BaseActivity {
    public static final String TYPE_KEY = "PAGE_GROM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra(TYPE_KEY) == null) {
            getIntent().putExtra(TYPE_KEY, "MySubscription");
        }
        setContentView(R.layout.activity_my_subscription);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("我的关注");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new SubscriptionCloseListener(this));
        if (getSupportFragmentManager().findFragmentById(R.id.my_subscription_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_subscription_container, ChannelFragment.newInstance())
                    .commit();
        }
    }
}

/*
 * Shows the user's ub number and score, first from the UBNUMBER and SCORE extras and then from
 * "/account/getBalance" via BalanceCallback. Clicks lead to recharge in BuyCourseActivity, to
 * PersonalScoreExchangeActivity for a result with request code 1, or to TradeInfoListActivity,
 * where PAGE_FROM "score" selects the score log. The balance is requested again whenever a
 * returning activity sets result code 1. Pressing back sets result code 1 for this activity's own
 * caller.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

public class PersonalWealthActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = PersonalWealthActivity.class.getSimpleName();
    private Toolbar toolbar;
    /**
     * Both start as "" but readIntent overwrites them, with null when an extra is missing.
     */
    String ubNumber = "";
    String score = "";
    TextView scoreView;
    TextView ubNumberView;
    private Button rechargeButton;
    private Button exchangeButton;
    private RelativeLayout scoreLayout;
    private RelativeLayout ubLayout;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_personal_wealth);
        // readIntent must run before initViews, which puts both fields into the text views.
        readIntent();
        initViews();
        loadBalance();
    }

    public void readIntent(){
        ubNumber = getIntent().getStringExtra("UBNUMBER");
        score = getIntent().getStringExtra("SCORE");
    }

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        ubNumberView = (TextView) findViewById(R.id.tv_my_ub_number);
        scoreView = (TextView) findViewById(R.id.tv_myscore);
        rechargeButton = (Button) findViewById(R.id.image_go_to_recharge);
        exchangeButton = (Button) findViewById(R.id.go_to_exchange);
        ubLayout = (RelativeLayout) findViewById(R.id.rlt_Ub);
        scoreLayout = (RelativeLayout) findViewById(R.id.rlt_myscore);
        ubLayout.setOnClickListener(this);
        scoreLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        ubNumberView.setText(ubNumber);
        scoreView.setText(score);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new WealthNavigationListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the recharge branch uses this intent; the other branches build their own.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.image_go_to_recharge:
                intent.putExtra("PARAM_BUY_CHARGE", false);
                intent.setClass(this, BuyCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.go_to_exchange:
                Intent i = new Intent(this,PersonalScoreExchangeActivity.class);
                i.putExtra("UBNUMBER", ubNumber);
                // The current ubNumber is forwarded; the exchange screen uses it in its notice
                // dialog.
                startActivityForResult(i,1);

                break;
            case R.id.rlt_Ub:
                Intent j = new Intent(this,TradeInfoListActivity.class);
                j.putExtra("PAGE_FROM","");
                startActivity(j);
                break;
            case R.id.rlt_myscore:
                Intent k = new Intent(this,TradeInfoListActivity.class);
                k.putExtra("PAGE_FROM","score");
                startActivity(k);
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void loadBalance(){
        if (NetworkUtils.isConnected(this)) {
            com.b.a.a.z params = new com.b.a.a.z();
            postRequest(this, ApiConfig.universalEntranceUrl, "/account/getBalance", params, new BalanceCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, not the request code. The exchange screen is the only
        // launch here made for a result.
        if (resultCode == 1) {
            loadBalance();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles every back event, repeats included, by setting result 1 and finishing. The event
        // is still passed on to the superclass.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}

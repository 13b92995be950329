/*
 * Lets the user pick a charge option and exchange it. loadOptions fetches
 * "/account/coinCreditInfo" into CoinInfoCallback. setupGrid then shows the options in a
 * single-choice grid and copies the first option's price, id, amount and enough flag into fields.
 * The exchange button reads those fields to show either a confirmation dialog or a notice dialog.
 * Confirming leads to exchangeScore, which posts the goods id to "/account/coinScore".
 */
package com.sydedor.commonschool.personalsetting;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.commonschool.widget.NoScrollGridView;
import com.sydedor.ilg.R;

import java.util.List;

public class PersonalScoreExchangeActivity extends BaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    static final String TAG = PersonalScoreExchangeActivity.class.getSimpleName();
    NoScrollGridView gridView;
    /**
     * Must be non-empty before setupGrid runs, since setupGrid reads its first element.
     */
    List<ChargeOption> options;
    TextView payText;
    private AdapterView.OnItemClickListener itemClickListener;
    private Button exchangeButton;
    String price;
    /**
     * Stays 0 until setupGrid copies a value in, and the exchange button needs it to equal 1.
     */
    int enough;
    String goodsId;
    String amount;
    private String ubNumber;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_personal_score_exchange);
        initViews();
        loadOptions();


    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationOnClickListener(new ExchangeNavigationListener(this));
        payText = (TextView) findViewById(R.id.tv_ub_need_pay);
        exchangeButton = (Button) findViewById(R.id.btn_exchange);
        exchangeButton.setOnClickListener(this);
        // Falls back to "0" when the extra is missing or empty.
        if (!StringUtils.isEmpty((Object) getIntent().getStringExtra("UBNUMBER"))){
            ubNumber = getIntent().getStringExtra("UBNUMBER");
        }else {
            ubNumber="0";
        }
    }

    /**
     * Can be called more than once, since the grid listener is created only on the first call and
     * then reused. An empty options list throws IndexOutOfBoundsException at get(0). For example,
     * a first option with price 10 shows "10" in payText and sets price to "10".
     */
    final void setupGrid() {
        gridView = (NoScrollGridView) findViewById(R.id.exchange_gv_pscore);
        gridView.setAdapter(new ChargeOptionAdapter(this));
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        if (itemClickListener == null) {
            itemClickListener = new OptionItemClickListener(this);
        }
        gridView.setOnItemClickListener(itemClickListener);
        gridView.setItemChecked(0, true);
        payText.setText(options.get(0).getPrice() + "");
        price = options.get(0).getPrice()+"";
        goodsId = options.get(0).getId()+"";
        amount = options.get(0).getAmt()+"";
        enough = options.get(0).getIsEnough();
    }


    private void loadOptions() {
        if (NetworkUtils.isConnected(this)) {
            com.b.a.a.z params = new com.b.a.a.z();
            postRequest(this, ApiConfig.universalEntranceUrl, "/account/coinCreditInfo", params, new CoinInfoCallback(this));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.btn_exchange:
               // Needs a selected price and an enough flag of 1. Before setupGrid has run, price
               // is null, so the notice dialog built from ubNumber is shown instead.
               if (!StringUtils.isEmpty((Object) price) && 1 == enough){
                   final View orderCancelView = View.inflate(this, R.layout.score_exchange_order_confirm, null);
                   final com.afollestad.materialdialogs.f dialog = new com.afollestad.materialdialogs.l(this).a(orderCancelView, true).e();
                   TextView tv_content = (TextView) orderCancelView.findViewById(R.id.tv_content);
                   TextView tv_totalPrice = (TextView) orderCancelView.findViewById(R.id.order_confirm_total_price);
                   Button btn_cancle = (Button) orderCancelView.findViewById(R.id.order_confirm_cancel);
                   Button btn_ok = (Button) orderCancelView.findViewById(R.id.order_confirm_ok);
                   tv_content.setText(amount + "");
                   tv_totalPrice.setText(price);

                   btn_cancle.setOnClickListener(new OrderCancelListener(this, dialog));
                   // The confirm listener receives the OK button and the dialog along with this
                   // activity.
                   btn_ok.setOnClickListener(new OrderConfirmListener(this, btn_ok, dialog));
                   dialog.show();
               }else {
                   new com.afollestad.materialdialogs.l(this)
                           .a(ubNumber + "")
                           .c("").d("").a(new ExchangeFailListener(this)).f();
               }
               break;
       }
    }
    /**
     * Sends only the selected goodsId. ScoreExchangeCallback receives the dialog passed in.
     */
    final void exchangeScore(final com.afollestad.materialdialogs.f dialog) {
        if (NetworkUtils.isConnected(this)) {
            com.b.a.a.z params = new com.b.a.a.z();
            params.a("", goodsId);
            postRequest(this, ApiConfig.universalEntranceUrl, "/account/coinScore", params, new ScoreExchangeCallback(this,dialog));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }


}

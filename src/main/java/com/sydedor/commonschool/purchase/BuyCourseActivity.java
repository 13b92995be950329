/*
 * Hosts the purchase screens in one fragment container. Depending on the PARAM_BUY_CHARGE extra,
 * it starts with a BuyCourseFragment for the given course info or with a ChargeFragment. It swaps
 * in a ChargeFragment when the course screen reports that a recharge is needed, and a payment
 * fragment when startPay is called. Each screen goes on the back stack, and back presses walk that
 * stack before asking whether to give up the purchase.
 */
package com.sydedor.commonschool.purchase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.purchase.alipay.AlipayFragment;
import com.sydedor.ilg.R;

public class BuyCourseActivity extends BaseActivity implements PayCallback, BuyCourseListener {

    private BuyCourseFragment courseFragment;
    private boolean isCharge;
    private ChargeFragment chargeFragment;
    private Fragment payFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_course);

        if(getIntent() == null) {
            throw new IllegalArgumentException("must call this activity with proper argument!");
        }
        // A missing extra counts as true, which opens the course-buying screen; false opens
        // recharging with an amount of 0.
        isCharge = getIntent().getBooleanExtra("PARAM_BUY_CHARGE", true);
        if(isCharge) {
            BuyCourseModel.BuyCourseInfo info = (BuyCourseModel.BuyCourseInfo) getIntent().getSerializableExtra("PARAM_BUY_COURSE_INFO");
            // Without course info there is nothing to show, so the activity finishes with a short
            // error toast.
            if(info == null) {
                finish();
                Toast.makeText(this, "出错啦。。", Toast.LENGTH_SHORT).show();
                return;
            }
            courseFragment = BuyCourseFragment.newInstance(info,
                    getIntent().getIntExtra("PARAM_ACCOUNT_BALANCE", 0),
                    getIntent().getIntExtra("PARAM_ENTER_TYPE", 0),
                    getIntent().getIntegerArrayListExtra("PARAM_SELECTED_COURSE"));
            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores the existing one, and adding it again would stack a duplicate.
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                    .add(R.id.buy_fragment_container, courseFragment)
                    .addToBackStack("FRAGMENT_NAME_BUY_COURSE").commit();
        }else{
            chargeFragment = ChargeFragment.newInstance(0);
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                    .add(R.id.buy_fragment_container, chargeFragment)
                    .addToBackStack("FRAGMENT_NAME_CHARGE").commit();
        }

    }

    @Override
    public void onBackPressed() {
        // With the course and charge screens both stacked (2 entries), back returns to the course
        // screen. With one entry, it builds a materialdialogs prompt asking whether to give up
        // buying, with ExitDialogCallback attached.
        if (1 < getSupportFragmentManager().getBackStackEntryCount()) {
            getSupportFragmentManager().popBackStackImmediate();
        } else {
            new com.afollestad.materialdialogs.l(this).a("是否放弃购买？").c("是").d("否").a(new ExitDialogCallback(this)).f();
        }
    }

    @Override
    public void onRechargeNeeded(int payAmount) {
        chargeFragment = ChargeFragment.newInstance(payAmount);
        // Goes on the back stack, so back returns to the course screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.buy_fragment_container, chargeFragment)
                .addToBackStack("FRAGMENT_NAME_CHARGE").commit();
    }

    @Override
    public void startPay(PayChannel channel, int payAmount, String buildPayUrl, String transactionId) {
        // Only ALIPAY opens a screen; any other channel does nothing.
        switch (channel) {
            case ALIPAY:
                payFragment = AlipayFragment.newInstance(payAmount, buildPayUrl, transactionId);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.buy_fragment_container, payFragment)
                        .addToBackStack("FRAGMENT_NAME_ALIPAY").commit();
                break;
            //TODO 别的支付方式
            default: break;
        }
    }



}

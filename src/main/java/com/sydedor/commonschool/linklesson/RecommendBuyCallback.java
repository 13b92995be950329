/*
 * Takes the outcome of the BuyButton flow started by BuyDialogCallback. A failed load shows a
 * short error toast. A loaded balance opens BuyCourseActivity carrying a charge flag, the course
 * info, the account balance and the selected course ids. That activity is started from the
 * DiscoveryFragment with request code 1000, so its result returns to that fragment's
 * onActivityResult.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.purchase.BuyResultListener;

import java.util.ArrayList;

class RecommendBuyCallback implements BuyResultListener {
    final BuyDialogCallback parent;
    /**
     * A raw list handed to putIntegerArrayListExtra; BuyDialogCallback fills it with Integer
     * values only, holding zero or one course id.
     */
    final ArrayList selectedCourseIds;

    RecommendBuyCallback(BuyDialogCallback parent, ArrayList selectedCourseIds) {
        this.parent = parent;
        this.selectedCourseIds = selectedCourseIds;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(parent.fragment.context, "出错啦，一会儿再点点看~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBalanceLoaded(BuyCourseModel.BuyCourseInfo buyCourseInfo, int accountBalance) {
        Intent intent = new Intent();
        intent.putExtra("PARAM_BUY_CHARGE", true);
        intent.putExtra("PARAM_BUY_COURSE_INFO", buyCourseInfo);
        intent.putExtra("PARAM_ACCOUNT_BALANCE", accountBalance);
        intent.putIntegerArrayListExtra("PARAM_SELECTED_COURSE", selectedCourseIds);
        intent.setClass(parent.fragment.context, BuyCourseActivity.class);
        // Request code 1000 falls to the default case in DiscoveryFragment.onActivityResult, which
        // handles only code 0.
        parent.fragment.startActivityForResult(intent, 1000);
    }
}

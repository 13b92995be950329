/*
 * Handles purchase-data loading for LessonMainFragment. Failure shows a short "something went
 * wrong, try again later" toast. Success starts BuyCourseActivity with enter type 1, the charge
 * flag, the course info and the account balance.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.model.BuyCourseModel.BuyCourseInfo;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.purchase.BuyResultListener;

class FragmentBuyCourseCallback implements BuyResultListener {

    final LessonMainFragment fragment;

    FragmentBuyCourseCallback(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(fragment.context, "出错啦，一会儿再点点看~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBalanceLoaded(final BuyCourseInfo buyCourseInfo, final int accountBalance) {
        final Intent intent = new Intent(fragment.context, BuyCourseActivity.class);
        intent.putExtra("PARAM_ENTER_TYPE",
                        1);
        intent.putExtra("PARAM_BUY_CHARGE", true);
        intent.putExtra("PARAM_BUY_COURSE_INFO", buyCourseInfo);
        intent.putExtra("PARAM_ACCOUNT_BALANCE", accountBalance);
        // Unlike ActivityBuyCourseCallback, no selected-course list is passed and plain
        // startActivity is used, so no result returns to the fragment.
        fragment.startActivity(intent);
    }
}

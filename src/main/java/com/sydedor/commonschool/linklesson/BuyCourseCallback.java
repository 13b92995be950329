/*
 * Receives the result of a balance lookup for a course purchase. A failed lookup shows a retry
 * toast. A loaded balance with channel price type 2 opens BuyCourseActivity for a result, carrying
 * the course info, the balance and the selected course IDs.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.model.BuyCourseModel.BuyCourseInfo;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.purchase.BuyResultListener;

import java.util.ArrayList;

class BuyCourseCallback implements BuyResultListener {
    final LessonTabActivity activity;
    /**
     * Passed as an Integer array-list extra, so the list must hold only Integer values.
     */
    final ArrayList selectedCourses;

    BuyCourseCallback(LessonTabActivity activity, ArrayList selectedCourses) {
        this.activity = activity;
        this.selectedCourses = selectedCourses;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(activity, "出错啦，一会儿再点点看~", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBalanceLoaded(BuyCourseInfo buyCourseInfo, int balance) {
        // Price types other than 2 fall through to default and do nothing.
        switch (buyCourseInfo.getChannel_price_type()) {
            case 2:
                Intent intent = new Intent();
                intent.putExtra("PARAM_BUY_CHARGE", true);
                intent.putExtra("PARAM_BUY_COURSE_INFO", buyCourseInfo);
                intent.putExtra("PARAM_ACCOUNT_BALANCE", balance);
                intent.putIntegerArrayListExtra("PARAM_SELECTED_COURSE", selectedCourses);
                intent.setClass(activity, BuyCourseActivity.class);
                activity.startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }
}

/*
 * Handles the result of loading course purchase data for LessonTabActivity. On failure it shows a
 * short "something went wrong, try again later" toast. On success it starts BuyCourseActivity for
 * a result with request code 1000, passing the loaded info, the account balance and a one-item
 * list with the activity's courseId. Both paths then call dismiss on the stored dialog.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.f;
import com.sydedor.commonschool.model.BuyCourseModel.BuyCourseInfo;
import com.sydedor.commonschool.purchase.BuyCourseActivity;
import com.sydedor.commonschool.purchase.BuyResultListener;

import java.util.ArrayList;

class ActivityBuyCourseCallback implements BuyResultListener {

    final f dialog;
    final LessonTabActivity activity;

    ActivityBuyCourseCallback(final LessonTabActivity activity, final f dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(activity, "出错啦，一会儿再点点看~", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onBalanceLoaded(final BuyCourseInfo buyCourseInfo, final int accountBalance) {
        // The selected-course extra is a list, but only the current course is put in it, so the
        // purchase screen receives exactly one id.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(activity.courseId);
        Intent intent = new Intent();
        intent.putExtra("PARAM_BUY_CHARGE", true);
        intent.putExtra("PARAM_BUY_COURSE_INFO", buyCourseInfo);
        intent.putExtra("PARAM_ACCOUNT_BALANCE", accountBalance);
        intent.putIntegerArrayListExtra("PARAM_SELECTED_COURSE", list);
        intent.setClass(activity, BuyCourseActivity.class);
        activity.startActivityForResult(intent, 1000);
        dialog.dismiss();
    }
}

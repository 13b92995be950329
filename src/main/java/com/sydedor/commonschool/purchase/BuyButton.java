/*
 * Button that starts a course-purchase lookup for its hosting BaseActivity. configure stores the
 * listener, the channel and the grade and subject filters. A tap then goes through
 * BuyClickListener to getBuyList, whose BuyListCallback calls checkBalance with the returned
 * course info. BalanceCallback finally reports the balance or a failure to the listener.
 */
package com.sydedor.commonschool.purchase;

import android.content.Context;
import android.util.AttributeSet;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.widget.AnimButton;

import java.util.List;

public class BuyButton extends AnimButton {

    private BaseActivity activity;
    private int channelId;
    String gradeList;
    String subjectList;
    BuyResultListener listener;

    public BuyButton(Context context) {
        super(context);
        init(context);
    }

    public BuyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each filter becomes a bracketed comma list: grades 3 and 5 give "[3,5]", while a null or
     * empty list gives "[0]".
     */
    public void configure(BuyResultListener listener, int channelId, List<Integer> greadIdList, List<Integer> subjectIdList) {
        this.listener = listener;

        this.channelId = channelId;

        if (greadIdList == null || greadIdList.size() == 0) {
            gradeList = "[0]";
        } else {
            gradeList = "[";
            for (Integer greadId : greadIdList) {
                gradeList += greadId + ",";
            }
            // Drops the trailing comma left by the loop, so "[3,5," becomes "[3,5" before the
            // bracket closes.
            gradeList = gradeList.substring(0, gradeList.length() - 1);
            gradeList += "]";
        }

        if (subjectIdList == null || subjectIdList.size() == 0) {
            subjectList = "[0]";
        } else {
            subjectList = "[";
            for (Integer subjectId : subjectIdList) {
                subjectList += subjectId + ",";
            }
            subjectList = subjectList.substring(0, subjectList.length() - 1);
            subjectList += "]";
        }
    }

    private void init(Context context) {
        // The context must be a BaseActivity, because the requests are posted through it; any
        // other context fails this cast.
        activity = (BaseActivity) context;
        setOnClickListener(new BuyClickListener(this));
    }

    final void getBuyList() {
        com.b.a.a.z params = new com.b.a.a.z();
        params.a("channel_id", channelId);
        params.a("screen_list_grade", gradeList);
        params.a("screen_list_subject", subjectList);
        activity.postRegistrationRequest(activity, ApiConfig.linkLessonBase, "order/courselist", params, 
                new BuyListCallback(this));
    }

    void checkBalance(BuyCourseModel.BuyCourseInfo info) {
        com.b.a.a.z params = new com.b.a.a.z();
        // The balance request carries no parameters of its own; the course info only travels on to
        // the callback.
        activity.postRequest(activity, ApiConfig.universalEntranceUrl, "/account/getBalance", params,
                new BalanceCallback(this, info));
    }
}

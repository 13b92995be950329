/*
 * Turns the balance response for LessonTabActivity into one of two follow-up dialogs. A failure or
 * error message logs the response and shows a long "exchange failed" toast. On success the JSON is
 * parsed into a PersonalBalance. If its score covers the activity's priceScore, the dialog offers
 * to pay with score through PayDialogCallback. Otherwise the dialog reports the shortfall and
 * hands the amt balance to ExchangeDialogCallback.
 */
package com.sydedor.commonschool.linklesson;

import android.widget.Toast;

import com.afollestad.materialdialogs.l;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class BalanceResponseHandler extends JsonResponseHandler {

    final LessonTabActivity activity;

    BalanceResponseHandler(final LessonTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String response,
                                  Throwable throwable) {
        Logger.error("LessonTabActivity", "getbalance onFailure = " + response);
        Toast.makeText(activity, "兑换失败。。。", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String content,
                                  String contentType) {
        Logger.error("LessonTabActivity", "getbalance onSuccess = " + content);
        // The TypeToken subclass carries the full generic type ModelGenericItem<PersonalBalance>,
        // which a plain class literal cannot express.
        ModelGenericItem<PersonalBalance> genericItem = fromJson(content, new BalanceTypeToken(
                BalanceResponseHandler.this).getType());
        PersonalBalance personalBalance = genericItem.getData();
        // Equality counts as enough: a score of 50 against a priceScore of 50 takes the pay
        // branch, and a score of 49 takes the exchange branch.
        if (personalBalance.getScore() >= activity.priceScore) {
            new l(activity)
                    .a(String.format("您还有 %d 学分。\n是否用 %d 学分兑换此课程？",
                                     personalBalance.getScore(), activity.priceScore))
                    .b("《" + activity.courseName + "》").c("确定")
                    .d("取消").a(new PayDialogCallback(BalanceResponseHandler.this))
                    .f();
        } else {
            // amt is turned into a string for ExchangeDialogCallback.
            final String balance = personalBalance.getAmt() + "";
            new l(activity)
                    .a(
                            String.format("您还有 %d 学分，余额不足。\n是否使用U币兑换？", personalBalance.getScore()))
                    .c("确定").d("取消").a(new ExchangeDialogCallback(
                    BalanceResponseHandler.this, balance)).f();
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String response) {
        Logger.error("LessonTabActivity", "getbalance onError = " + response);
        Toast.makeText(activity, "兑换失败。。。", Toast.LENGTH_LONG).show();
    }
}

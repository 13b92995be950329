/*
 * Handles messages posted for AlipayFragment. Message 1 carries the raw string returned by the
 * Alipay SDK; AlipayResult turns it into a status code that chooses between a server-side order
 * check and the fragment's failure path. Message 2 only shows its object in a toast, and any other
 * what value is ignored.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydedor.commonschool.util.Logger;

class AlipayHandler extends Handler {

    final AlipayFragment fragment;

    AlipayHandler(AlipayFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Logger.error("AlipayFragment", "alipay return = " + msg.obj);
                // msg.obj must be the SDK's result string; PayRunnable sends it with what set to
                // 1.
                AlipayResult payResult = new AlipayResult((String) msg.obj);

                String resultStatus = payResult.getResultStatus();

                // 9000 或 8000 时向服务端确认订单结果，其余按失败处理
                if (TextUtils.equals(resultStatus, "9000")) {
                    fragment.queryPayResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    fragment.queryPayResult();
                } else {
                    fragment.onPayFailed();
                }
                break;
            }
            case 2: {
                Toast.makeText(fragment.context, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}

/*
 * Runs on the thread started by AlipayFragment.startPay. It calls the Alipay SDK with the
 * fragment's payInfo and forwards the returned string to the fragment's handler as a message with
 * what set to 1, which AlipayHandler then parses on the handler's own thread.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final AlipayFragment fragment;

    PayRunnable(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(fragment.getActivity());
        // 调用支付接口，获取支付结果
        String result = alipay.pay(fragment.payInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}

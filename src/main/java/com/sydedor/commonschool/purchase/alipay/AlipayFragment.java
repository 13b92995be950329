/*
 * Shows the amount to pay and runs an Alipay payment from the arguments built by newInstance.
 * Tapping the pay view starts the SDK call on a separate thread through PayRunnable, and
 * AlipayHandler receives the SDK's result. Depending on that result, the handler either calls
 * queryPayResult, whose server reply CheckResultCallback handles, or calls onPayFailed. Both
 * queryPayResult and onPayFailed use the context stored in onAttach, so they must run only after
 * the fragment is attached.
 */
package com.sydedor.commonschool.purchase.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

public class AlipayFragment extends CommonFragment {

    private int rmbToPay;
    String payInfo;
    String transactionNo;
    /**
     * Taken in onCreate from the quoted sign value inside payInfo; it stays null when no pair
     * matches.
     */
    private String sign;

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * PayRunnable's message is handled on that thread rather than on the payment thread.
     */
    Handler handler = new AlipayHandler(this);
    Context context;

    /**
     * Puts the amount, the pay info string and the transaction number into the argument bundle
     * under the three keys that onCreate reads back.
     */
    public static AlipayFragment newInstance(int rmbToPay, String payInfo, String transactionNo) {
        AlipayFragment fragment = new AlipayFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_RMB_TO_PAY", rmbToPay);
        args.putString("ARG_PAYINFO", payInfo);
        args.putString("ARG_TRANSACTION_NO", transactionNo);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rmbToPay = getArguments().getInt("ARG_RMB_TO_PAY");
            payInfo = getArguments().getString("ARG_PAYINFO");
            transactionNo = getArguments().getString("ARG_TRANSACTION_NO");
            // payInfo is treated as key=value pairs joined by '&'. For example, the pair
            // sign="abc" yields abc after dropping the six-character prefix sign=" and the
            // trailing quote. The first matching pair wins.
            String[] pairs = payInfo.split("&");
            for (String tmp : pairs) {
                if (tmp != null && tmp.startsWith("sign=\"") && tmp.endsWith("\"")) {
                    sign = tmp.substring("sign=\"".length(), tmp.length() - 1);
                    break;
                }
            }
        } else {
            // Without arguments there is no amount or order to pay for, so creation fails at once.
            throw new IllegalArgumentException("call this fragment with proper arguments.");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alipay, container, false);

        TextView price = (TextView) view.findViewById(R.id.alipay_product_price);
        // Shows the whole-number amount followed by the currency suffix, for example 30 becomes
        // "30 元".
        price.setText(String.valueOf(rmbToPay) + " 元");

        View pay = view.findViewById(R.id.alipay_pay);
        pay.setOnClickListener(new PayClickListener(this));

        return view;
    }

    /**
     * PayRunnable makes the SDK call away from the UI thread, and each call here starts its own
     * new thread.
     */
    final void startPay() {
        Runnable payRunnable = new PayRunnable(this);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks /account/getOrderResult for the order's outcome, sending the saved uid preference (read
     * with a null default) and this fragment's transaction number. With no network it only shows a
     * toast, and only while still attached to an activity.
     */
    final void queryPayResult() {
        if (NetworkUtils.isConnected(context)) {
            z params = new z();
            params.a("userId", PreferenceUtil.getString(context, "uid", null));
            params.a("transNo", transactionNo);

            get2(context, ApiConfig.UNIVERSAL_URL, "/account/getOrderResult", params, new CheckResultCallback(this));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a short toast and then closes the activity with RESULT_CANCELED, which the caller
     * receives; setResult comes before finish so the result is delivered.
     */
    final void onPayFailed() {
        Toast.makeText(context, "支付失败。。。", Toast.LENGTH_SHORT).show();
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

}

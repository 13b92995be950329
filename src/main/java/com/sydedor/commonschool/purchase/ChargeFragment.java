/*
 * Recharge screen. It fetches charge options from the coin info endpoint, shows them in a
 * single-choice grid beside a payment-method list, preselects the first option that covers
 * ucoinToPay, and submits the chosen option to the account pay endpoint. ChargeOptionsCallback,
 * ChargeItemClickListener and ChargeAlipayCallback are handed this fragment, and its fields are
 * package-private. chargeOptions must be set before initViews runs. When payResult is set,
 * submitPay can start payment without a new request. The host activity must implement PayCallback.
 */
package com.sydedor.commonschool.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.PayResult;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.List;

public class ChargeFragment extends CommonFragment {

	Context context;
	PayCallback listener;

	GridView payAmountGrid;
	private ListView payOptionList;

	/**
	 * The number of U coins the user needs, taken from newInstance; used to preselect a charge
	 * option.
	 */
	int ucoinToPay;

	/**
	 * Result of an earlier pay request; with code 30307, submitPay starts payment from it instead
	 * of requesting again.
	 */
	PayResult payResult;
	List<ChargeOption> chargeOptions;

	/**
	 * Parallel arrays: entry i of the names and entry i of the icons describe the same payment
	 * method.
	 */
	String[] payOptionNames = {"支付宝"};
	int[] payOptionIcons = {R.drawable.pay_option_alipay};

	public static ChargeFragment newInstance(int ucoin) {
		ChargeFragment fragment = new ChargeFragment();
		Bundle args = new Bundle();
		args.putInt("ARG_UCOIN_TO_PAY", ucoin);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof PayCallback)) {
			throw new IllegalArgumentException("activity must implements ChargeListener!!!");
		} else {
			this.context = activity;
			this.listener = (PayCallback) activity;
		}
	}

	public ChargeFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments ucoinToPay stays 0, so initViews checks the first option with a
		// non-negative amount.
		if (null != getArguments()) {
			ucoinToPay = getArguments().getInt("ARG_UCOIN_TO_PAY");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_charge, container, false);
		payAmountGrid = (GridView) view.findViewById(R.id.charge_gv_pay_amount);
		payOptionList = (ListView) view.findViewById(R.id.charge_lv_pay_option);

		Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
		mToolbar.setTitle("U币充值");
		((BaseActivity) context).setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.back_icon);
		mToolbar.setTitleTextColor(this.getResources().getColor(R.color.white));
		mToolbar.setNavigationOnClickListener(new ChargeBackClickListener(this));

		// The grid and list stay empty until initViews is called with options; offline, only a
		// toast is shown.
		loadChargeOptions();

		return view;
	}

	private void loadChargeOptions() {
		if (NetworkUtils.isConnected(context)) {
			z params = new z();

			get2(context,
				ApiConfig.universalEntranceUrl,
				"/account/coinInfo",
				params,
				new ChargeOptionsCallback(this));
		} else {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Needs chargeOptions to be non-null and the views from onCreateView to exist.
	 */
	final void initViews() {
		payAmountGrid.setAdapter(new ChargeAmountAdapter(this));
		payAmountGrid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		payOptionList.setAdapter(new ChargeOptionAdapter(this));

		// One listener, created once per fragment, serves both the amount grid and the
		// payment-method list.
		if (null == this.itemClickListener) {
			this.itemClickListener = new ChargeItemClickListener(this);
		}
		payAmountGrid.setOnItemClickListener(this.itemClickListener);
		payOptionList.setOnItemClickListener(this.itemClickListener);

		// Checks the first option whose amount covers ucoinToPay: with amounts 10, 50 and 100 and
		// ucoinToPay 30, position 1 is checked. If no option covers it, nothing is checked.
		for (int i = 0; i < chargeOptions.size(); i++) {
			if (ucoinToPay <= chargeOptions.get(i).getAmt()) {
				payAmountGrid.setItemChecked(i, true);
				return;
			}
		}
	}

	final void submitPay() {
		// Nothing is checked when no option covers ucoinToPay: then there is nothing to pay for.
		if (payAmountGrid.getCheckedItemPosition() == AdapterView.INVALID_POSITION) {
			Toast.makeText(context, "请选择充值金额", Toast.LENGTH_SHORT).show();
			return;
		}
		// With an earlier result of code 30307, payment starts straight from its invoke data and
		// transaction number at the checked option's price.
		if (null != payResult && 30307 == payResult.getResult()) {
			if (null != listener) {
				listener.startPay(PayChannel.ALIPAY, chargeOptions.get(payAmountGrid.getCheckedItemPosition()).getPrice(), payResult.getInvoke(), payResult.getTransNo());
			}
		} else {
			if (NetworkUtils.isConnected(context)) {
				z params = new z();

				params.a("channel", 1);
				//payType 为2  代表支付宝
				params.a("payType", 2);
				//coinId   即对应的U币的id值
				params.a("coinId", chargeOptions.get(payAmountGrid.getCheckedItemPosition()).getId());
				//amt  为该充值项的额度
				params.a("amt", chargeOptions.get(payAmountGrid.getCheckedItemPosition()).getAmt());

				// The reply goes to ChargeAlipayCallback.
				get2(context,
						ApiConfig.universalEntranceUrl,
						"/account/pay",
						params,
						new ChargeAlipayCallback(this));
			} else {
				if (getActivity() != null) {
					Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	final void showPayFailure() {
		Toast.makeText(context, "支付失败。。。", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Created on first use in initViews.
	 */
	private AdapterView.OnItemClickListener itemClickListener;
}

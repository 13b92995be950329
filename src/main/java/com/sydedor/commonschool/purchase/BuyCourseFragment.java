/*
 * Lets the user buy courses of one channel. It shows the channel header and lists the channel's
 * courses with checkboxes through CourseSelectAdapter, keeps totalPrice matched to the selection,
 * and sends the checked courses to the account pay endpoint. The listener classes in this package
 * read and change its package-private fields (courseList, adapter, totalPrice, selectedCourseIds,
 * okButton, toPayText, selectAllCheckBox) directly, so these fields are shared state. Course info,
 * balance, entry type and preselected ids arrive as newInstance arguments and are restored from
 * saved state. The host activity must implement BuyCourseListener.
 */
package com.sydedor.commonschool.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.fragments.CommonFragment;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BuyCourseFragment extends CommonFragment {

	Context context;
	BuyCourseListener listener;
	BuyCourseModel.BuyCourseInfo courseInfo;
	List<BuyCourseModel.CourseInfo> courseList;
	/**
	 * Ids from CourseInfo.getId to preselect; CourseItemClickListener rebuilds this list as rows
	 * are toggled.
	 */
	List<Integer> selectedCourseIds;

	int accountBalance;
	/**
	 * Price in U coins of the current selection; when every course is checked it is the channel
	 * price rather than the sum of course prices.
	 */
	int totalPrice;

	/**
	 * Entry mode; a value of 1 makes onViewCreated select every course.
	 */
	private int enterType;

	CheckBox selectAllCheckBox;
	TextView toPayText;
	Button okButton;

	CourseSelectAdapter adapter;

	private View.OnClickListener buttonClickListener;

	/**
	 * The same four keys are read in onCreate and written in onSaveInstanceState, so a renamed key
	 * must change in all three places.
	 */
	public static BuyCourseFragment newInstance(BuyCourseModel.BuyCourseInfo courseInfo,
												int accountBalance, int enterType, ArrayList<Integer> selectedCourses) {
		BuyCourseFragment fragment = new BuyCourseFragment();
		Bundle args = new Bundle();
		args.putSerializable("ARG_BUY_COURSE_INFO", courseInfo);
		args.putInt("ARG_ACCOUNT_BALANCE", accountBalance);
		args.putIntegerArrayList("ARG_SELECTED_COURSE", selectedCourses);
		args.putInt("ARG_ENTER_TYPE", enterType);
		fragment.setArguments(args);
		return fragment;
	}

	public BuyCourseFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context = activity;
		// The cast is required because onRechargeNeeded is reached through listener.
		if (!(activity instanceof BuyCourseListener)) {
			throw new IllegalArgumentException("activity must implements BuyCourseListener!!!");
		} else {
			this.listener = (BuyCourseListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments, so ids recorded by CourseItemClickListener survive
		// recreation; with neither source, courseInfo stays null and the check below throws.
		if (null != savedInstanceState) {
			this.courseInfo = (BuyCourseModel.BuyCourseInfo) savedInstanceState.getSerializable("ARG_BUY_COURSE_INFO");
			this.accountBalance = savedInstanceState.getInt("ARG_ACCOUNT_BALANCE");
			this.enterType = savedInstanceState.getInt("ARG_ENTER_TYPE");
			this.selectedCourseIds = savedInstanceState.getIntegerArrayList("ARG_SELECTED_COURSE");
		} else if (null != getArguments()) {
			this.courseInfo = (BuyCourseModel.BuyCourseInfo) getArguments().getSerializable("ARG_BUY_COURSE_INFO");
			this.accountBalance = getArguments().getInt("ARG_ACCOUNT_BALANCE");
			this.enterType = getArguments().getInt("ARG_ENTER_TYPE");
			this.selectedCourseIds = getArguments().getIntegerArrayList("ARG_SELECTED_COURSE");
		}

		if (this.courseInfo == null) {
			throw new IllegalArgumentException("must call this fragment with proper argument!");
		}

		this.courseList = this.courseInfo.getCourse_list();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("ARG_BUY_COURSE_INFO", this.courseInfo);
		outState.putInt("ARG_ACCOUNT_BALANCE", this.accountBalance);
		outState.putInt("ARG_ENTER_TYPE", this.enterType);
		// Both the bundle and CourseItemClickListener supply an ArrayList or null here, which
		// keeps this cast valid.
		outState.putIntegerArrayList("ARG_SELECTED_COURSE", (ArrayList<Integer>) this.selectedCourseIds);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_course, container, false);

		selectAllCheckBox = (CheckBox) view.findViewById(R.id.buy_course_select_all);
		ImageView courseLogoImage = (ImageView) view.findViewById(R.id.buy_course_logo);
		TextView courseNameText = (TextView) view.findViewById(R.id.buy_course_name);
		TextView coursePriceSubnameText = (TextView) view.findViewById(R.id.buy_course_subname);
		TextView costText = (TextView) view.findViewById(R.id.buy_course_total_price);
		toPayText = (TextView) view.findViewById(R.id.buy_course_to_pay_text);
		ListView courseListView = (ListView) view.findViewById(R.id.buy_course_listview);
		okButton = (Button) view.findViewById(R.id.buy_course_ok);
		TextView priceName = (TextView) view.findViewById(R.id.buy_course_price_name);
		TextView noDiscountText = (TextView) view.findViewById(R.id.buy_course_no_bonus_desc);

		Toolbar mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
		mToolbar.setTitle("购买课程");
		((BaseActivity) context).setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.back_icon);
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		mToolbar.setNavigationOnClickListener(new BackClickListener(this));

		// A null or empty image URL shows the placeholder instead of loading through Picasso.
		if (TextUtils.isEmpty(this.courseInfo.getChannel_image())) {
			courseLogoImage.setImageResource(R.drawable.load_placeholder);
		} else {
			Picasso.with(context).load(this.courseInfo.getChannel_image()).fit().centerInside().into(courseLogoImage);
		}
		courseNameText.setText(this.courseInfo.getChannel_name());
		coursePriceSubnameText.setText(this.courseInfo.getChannel_title());
		costText.setText(String.valueOf(courseInfo.getChannel_price()) + " U币");
		// The sum of individual course prices only picks the price label. With a channel price of
		// 100, courses costing 40 and 50 (sum 90) get the total label and the no-discount note,
		// while courses costing 60 and 50 (sum 110) get the package-price label.
		int courseTotalPrice = 0;
		if (this.courseInfo.getCourse_list() != null && this.courseInfo.getCourse_list().size() > 0) {
			for (BuyCourseModel.CourseInfo courseInfo : this.courseInfo.getCourse_list()) {
				courseTotalPrice += courseInfo.getPrice();
			}
		}
		if (this.courseInfo.getChannel_price() >= courseTotalPrice) {
			priceName.setText("总价：");
			noDiscountText.setVisibility(View.VISIBLE);
		} else {
			priceName.setText("打包价：");
			noDiscountText.setVisibility(View.INVISIBLE);
		}

		// Created once per fragment and reused when the view is rebuilt, so both views share one
		// BuyButtonClickListener.
		if (this.buttonClickListener == null) {
			this.buttonClickListener = new BuyButtonClickListener(this);
		}
		selectAllCheckBox.setOnClickListener(buttonClickListener);
		okButton.setOnClickListener(buttonClickListener);

		// A kept adapter means onCreateView already ran for this fragment, so its flags are
		// authoritative and the preselected ids are not applied again.
		boolean adapterKept = this.adapter != null;
		if (this.adapter == null) {
			this.adapter = new CourseSelectAdapter(this);
		}
		int firstItemIdx = -1;
		this.totalPrice = 0;
		if (!adapterKept && this.selectedCourseIds != null && this.selectedCourseIds.size() > 0) {
			// Preselecting as many ids as there are courses counts as select-all and is charged
			// the channel price; only the counts are compared, not the ids.
			if (this.selectedCourseIds.size() == this.courseList.size()) {
				this.totalPrice = this.courseInfo.getChannel_price();
				for (int i = 0; i < this.courseList.size(); i++) {
					this.adapter.setItemChecked(i, true);
				}
				this.selectAllCheckBox.setChecked(true);
			} else {
				for (int i = 0; i < this.courseList.size(); i++) {
					BuyCourseModel.CourseInfo courseInfo = this.courseList.get(i);
					if (this.selectedCourseIds.contains(courseInfo.getId())) {
						// Remembers the first preselected row so the list can scroll near it
						// below.
						if (-1 == firstItemIdx) {
							firstItemIdx = i;
						}
						this.adapter.setItemChecked(i, true);
						this.totalPrice += courseInfo.getPrice();
					}
				}
			}
		} else if (adapterKept) {
			Iterator itr = this.adapter.getCheckedIterator();
			int i = 0;
			int checkedCount = 0;
			while (itr.hasNext()) {
				if ((Boolean) itr.next()) {
					this.totalPrice += this.courseList.get(i).getPrice();
					++checkedCount;
				}
				++i;
			}
			// Only a full selection switches to the channel price, the same rule as in
			// toggleSelectAll and CourseItemClickListener.
			if (checkedCount > 0 && checkedCount == this.courseList.size()) {
				this.totalPrice = this.courseInfo.getChannel_price();
				this.selectAllCheckBox.setChecked(true);
			}
		}
		toPayText.setText(String.valueOf(this.totalPrice) + " U币");
		courseListView.setAdapter(this.adapter);
		courseListView.setOnItemClickListener(new CourseItemClickListener(this));
		// Puts the first preselected row third from the top: with firstItemIdx 5, position 3 is
		// shown first. Rows 0 and 1 need no scroll.
		if (2 <= firstItemIdx) {
			courseListView.setSelection(firstItemIdx - 2);
		}

		// setItemChecked enables okButton as a side effect, so it is disabled again here when
		// nothing is being paid for.
		if (this.totalPrice == 0) {
			okButton.setEnabled(false);
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs after onCreateView, so the checkbox and adapter exist. toggleSelectAll is called
		// directly because setChecked does not fire the click listener.
		if (enterType == 1) {
			selectAllCheckBox.setChecked(true);
			toggleSelectAll(selectAllCheckBox);
		}
	}

	void pay(MaterialDialog dialog) {
		if (NetworkUtils.isConnected(context)) {
			// Builds the resource array by hand: one object per checked course with its remote id,
			// each followed by a comma, and the substring below swaps the last comma for ']'.
			// Remote ids 7 and 9 give [{...7},{...9}].
			String resourceJson = "[";
			Iterator itr = this.adapter.getCheckedIterator();
			int i = 0;
			while (itr.hasNext()) {
				Boolean checked = (Boolean) itr.next();
				if (checked) {
					resourceJson += String.format("{\"resourceType\":2, \"resourceId\":%d},", this.courseList.get(i).getRemoteId());
				}
				++i;
			}
			resourceJson = resourceJson.substring(0, resourceJson.length() - 1) + "]";
			z params = new z();
			//支付方式1为u币支付
			params.a("payType", 1);
			params.a("schoolId", this.courseInfo.getChannel_id());
			// totalPrice is sent as the amount, so a full selection is charged the channel price.
			params.a("amt", totalPrice);
			params.a("resource", resourceJson);
			// PayResponseHandler receives the reply and dismisses the confirmation dialog on each
			// of its outcomes.
			get2(context,
					ApiConfig.universalEntranceUrl,
					"/account/pay",
					params,
					new PayResponseHandler(this, dialog));
		} else {
			// getActivity is null once the fragment is detached, so the toast is skipped then.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), getString(R.string.net_error), Toast.LENGTH_LONG).show();
			}
		}
	}

	final void showPayFailure() {

		Toast.makeText(context, "支付失败。。。", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Applies select-all checkbox v to every row. Checked charges the channel price; unchecked
	 * sets the total to 0 and disables OK. v must be a CheckBox.
	 */
	void toggleSelectAll(View v) {
		// With no courses the adapter has no flags list, so there is nothing to toggle.
		if (courseList == null || courseList.size() == 0) {
			return;
		}
		int count = courseList.size();
		for (int i = 0; i < count; i++) {
			adapter.setItemChecked(i, ((CheckBox) v).isChecked());
		}
		adapter.notifyDataSetChanged();
		totalPrice = ((CheckBox) v).isChecked() ? courseInfo.getChannel_price() : 0;
		toPayText.setText(String.valueOf(totalPrice) + " U币");
		// Set after the loop because setItemChecked always enables okButton.
		okButton.setEnabled(((CheckBox) v).isChecked());
	}
}

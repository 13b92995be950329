/*
 * Handles clicks on the purchase screen's select-all checkbox and its OK button, with one instance
 * per fragment shared by both views. Select-all is passed to toggleSelectAll. OK compares the
 * account balance with totalPrice. If the balance falls short, it raises a prompt wired to
 * RechargeDialogCallback. Otherwise it builds an order-confirmation dialog that lists the checked
 * course names and whose buttons either close it or start payment through ConfirmPayClickListener.
 */
package com.sydedor.commonschool.purchase;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.l;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BuyButtonClickListener implements View.OnClickListener {
    final BuyCourseFragment fragment;

    BuyButtonClickListener(BuyCourseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so one listener can serve every view it is set on; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.buy_course_select_all:
                fragment.toggleSelectAll(v);
                break;
            case R.id.buy_course_ok:
                // An equal balance counts as enough: a balance of 50 against a total of 50 goes to
                // confirmation, while 49 against 50 asks to recharge.
                if (fragment.accountBalance < fragment.totalPrice) {
                    String msg = String.format("您还有 %d U币，余额不足，是否去充值？", fragment.accountBalance);
                    new l(fragment.context)
                            .a(msg)
                            .c("去充值")
                            .d("取消")
                            .a(new RechargeDialogCallback(this))
                            .f();
                } else {
                    // Inflated without a parent because it becomes the dialog's content, not part
                    // of the fragment's layout.
                    View dialogView = View.inflate(fragment.context, R.layout.order_confirm, null);
                    final MaterialDialog dialog = new l(fragment.context)
                            .a(dialogView, false)
                            .a(false)
                            .e();
                    TextView channelNameText = (TextView) dialogView.findViewById(R.id.order_confirm_channel_name);
                    TextView totalPriceText = (TextView) dialogView.findViewById(R.id.order_confirm_total_price);
                    Button cancelButton = (Button) dialogView.findViewById(R.id.order_confirm_cancel);
                    // The confirm button is passed to ConfirmPayClickListener, which disables it
                    // before paying.
                    final Button okButton = (Button) dialogView.findViewById(R.id.order_confirm_ok);
                    ListView orderedCourseList = (ListView) dialogView.findViewById(R.id.order_confirm_listview);
                    channelNameText.setText(fragment.courseInfo.getChannel_name());
                    totalPriceText.setText(String.valueOf(fragment.totalPrice));
                    cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
                    okButton.setOnClickListener(new ConfirmPayClickListener(this, okButton, dialog));

                    List<String> courseNames = new ArrayList<>();
                    // The flags come in course order, so counter i pairs each flag with courseList
                    // entry i; flags [true, false, true] list the names of courses 0 and 2.
                    Iterator itr = fragment.adapter.getCheckedIterator();
                    int i = 0;
                    while (itr.hasNext()) {
                        Boolean checked = (Boolean) itr.next();
                        if (checked) {
                            courseNames.add(fragment.courseList.get(i).getName());
                        }
                        ++i;
                    }
                    orderedCourseList.setAdapter(new ArrayAdapter(fragment.context,
                            android.R.layout.simple_list_item_1, courseNames));

                    dialog.show();
                }
                break;
        }
    }
}

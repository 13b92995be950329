/*
 * Builds the collect-group picker: an AlertDialog whose container holds one checkbox per group,
 * plus a mode for typing a new group name. show must run first, because it sets the context and
 * views that setGroups, addGroup, createCheckBox and the click listeners use. The checkbox at each
 * container index stands for the group at the same index in groups, and getSelectedGroupIds
 * depends on that match. The listener classes switch creatingGroup and selectionChanged, which
 * decide what cancel and confirm do. The class also offers a teacher-remark popup and a commit
 * dialog, both built by chained calls on l.
 */
package com.sydedor.commonschool.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.l;
import com.sydedor.commonschool.model.CollectGroup;
import com.sydedor.commonschool.question.UrlCallback;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

public class CollectGroupDialog {
    Context context;
    LinearLayout groupContainer;
    CheckBox newGroupCheckBox;
    MaterialEditText groupNameInput;
    /**
     * True while the name input replaces the group list; cancel and confirm both branch on it.
     */
    boolean creatingGroup;
    /**
     * Set by any checkbox change and cleared on a successful confirm. Confirm refuses to submit
     * while it is false.
     */
    boolean selectionChanged = false;


    private TextView cancelButton;
    private TextView positiveButton;

    UrlCallback collectListener;
    GroupNameListener groupNameListener;

    /**
     * Kept in the same order as the checkboxes in groupContainer.
     */
    private List<CollectGroup> groups;

    public void setCollectListener(UrlCallback collectListener) {
        this.collectListener = collectListener;
    }

    public void setGroupNameListener(GroupNameListener groupNameLister) {
        this.groupNameListener = groupNameLister;
    }

    public void showTeacherRemark(Context context, String remark) {
        new l(context)
                .a("老师备注:")
                .b(context.getResources().getColor(R.color.toolbar_backgroud))
                .b(remark)
                .d(context.getResources().getColor(R.color.divier_question))
                .d("取消")
                .f();
    }

    public void showCommitDialog(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alertdialog_item_commit,null);
        TextView textView = (TextView) view.findViewById(R.id.not_finsh);
        MaterialEditText materialEditText = (MaterialEditText) view.findViewById(R.id.input_desc);
        TextView textView1 = (TextView) view.findViewById(R.id.close_btn);
        // The chained calls end in a MaterialDialog holding the inflated view. Its close and
        // commit views each only dismiss it.
        MaterialDialog dialog = new l(context)
                .a(view, true)
                .d("继续写")
                .c("交作业")
                .e();

        dialog.show();
        textView1.setOnClickListener(new DismissClickListener(this,dialog));
        TextView textView2 = (TextView) view.findViewById(R.id.commit_btn);
        textView2.setOnClickListener(new CommitDialogClickListener(this,dialog));
    }

    public AlertDialog createAlertDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();

        return dialog;
    }

    public void show(Context context) {
        this.context = context;

        AlertDialog dialog = createAlertDialog(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View inputView = inflater.inflate(R.layout.alertdialog_collect_item, null);
        groupContainer = (LinearLayout) inputView.findViewById(R.id.group_content);

        cancelButton = (TextView) inputView.findViewById(R.id.cancal_btn);
        positiveButton = (TextView) inputView.findViewById(R.id.positive_btn);
        newGroupCheckBox = (CheckBox) inputView.findViewById(R.id.new_group);
        groupNameInput = (MaterialEditText) inputView.findViewById(R.id.input_name);

        bindCancelButton(dialog);
        bindPositiveButton(dialog);
        bindNewGroupCheckBox();

        dialog.setView(inputView);

        dialog.show();
    }

    public void setGroups(List<CollectGroup> groups) {
        groupContainer.removeAllViews();
        this.groups = groups;
        // A null list leaves the container empty, so getSelectedGroupIds then returns null.
        if (this.groups != null) {
            for (int i = 0; i < this.groups.size(); i++) {
                CheckBox checkBox = createCheckBox(i, null);

                groupContainer.addView(checkBox);
            }
        }
    }

    public void bindCancelButton(AlertDialog dialog) {
        cancelButton.setOnClickListener(new CollectCancelClickListener(this,dialog));
    }

    public void bindPositiveButton(AlertDialog dialog) {
        positiveButton.setOnClickListener(new CollectPositiveClickListener(this,dialog));
    }

    public void bindNewGroupCheckBox(){
        newGroupCheckBox.setOnClickListener(new NewGroupClickListener(this));
    }

    public void addGroup(CollectGroup group) {
        String groupName = groupNameInput.getText().toString().trim();
        creatingGroup = false;

        // Because the name is non-null, the index is not read and the new box starts unchecked.
        // The box and the group are both appended last, so their indices stay matched.
        CheckBox checkBox = createCheckBox(0, groupName);
        groupContainer.addView(checkBox);

        groupContainer.setVisibility(View.VISIBLE);
        newGroupCheckBox.setVisibility(View.VISIBLE);
        groupNameInput.setVisibility(View.GONE);
        groupNameInput.setText("");

        if (groups == null) {
            groups = new ArrayList<>();
        }

        groups.add(group);
    }

    public String getSelectedGroupIds() {
        String groupIds = "";
        if (groupContainer != null && groups != null) {
            View view;
            for (int i = 0; i < groupContainer.getChildCount(); i++) {
                view = groupContainer.getChildAt(i);
                if (((CheckBox)view).isChecked()) {
                    // Checked ids are joined with a trailing underscore. For example, ids 3 and 7
                    // give "3_7_", which is trimmed below to "3_7"; with none checked the result
                    // is null.
                    groupIds = groupIds + groups.get(i).getGroup_id() + "_";
                }
            }
        }

        if ("".equals(groupIds)) {
            return null;
        }

        return groupIds.substring(0, groupIds.length() - 1);
    }

    public CheckBox createCheckBox(int i, String groupName) {
        CheckBox checkBox = new CheckBox(context);

        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lps.setMargins(0, 0, 0, 47);

        checkBox.setLayoutParams(lps);

        // A null name takes the label and checked state from groups.get(i), where 0 means
        // unchecked and any other value means checked.
        if (groupName == null) {
            checkBox.setText(groups.get(i).getGroup_name());
            if (groups.get(i).getChecked() == 0){
                checkBox.setChecked(false);
            }else {
                checkBox.setChecked(true);
            }
        } else {
            checkBox.setText(groupName);
        }


        checkBox.setTextSize(15);
        checkBox.setPadding(47, 0, 0, 0);


        checkBox.setButtonDrawable(R.drawable.collect_question_group_selector);
        // Attached after setChecked, so setting the initial state does not count as a selection
        // change.
        checkBox.setOnCheckedChangeListener(new GroupCheckChangeListener(this));

        return checkBox;
    }

}

/*
 * On click, checks the text in SequenceNumberActivity's numberInput with StringUtils.isValidCode.
 * A valid code is sent on to the class-confirmation screen and the entry screen is finished. An
 * invalid code leaves the screen open and sets an error on the input field.
 */
package com.sydedor.commonschool.addclass.activity;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.util.StringUtils;

class InviteCodeClickListener implements View.OnClickListener {

    final SequenceNumberActivity activity;

    InviteCodeClickListener(SequenceNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (StringUtils.isValidCode(activity.numberInput.getText().toString())) {
            // The intent names only an action, so it resolves only if some activity declares that
            // action; the code travels under the "result" extra.
            Intent intent = new Intent();
            intent.setAction("com.sydedor.commonschool.action.confirmationclass");
            intent.putExtra("result", activity.numberInput.getText().toString());
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.numberInput.setError("邀请码格式错误");
        }
    }
}

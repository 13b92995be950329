/*
 * Switches the password field of ChangePhoneMailActivity between shown and masked text as its
 * checkbox changes. After each change of input type the cursor goes back to the end of the text,
 * and the key filter from KeyListenerUtil is applied again.
 */
package com.sydedor.commonschool.personalsetting;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.widget.CompoundButton;

import com.sydedor.commonschool.util.KeyListenerUtil;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePhoneMailActivity activity;

    PasswordVisibilityListener(ChangePhoneMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable pwd = activity.passwordEdit.getText();
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            Selection.setSelection(pwd, pwd.length());
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable pwd = activity.passwordEdit.getText();
            Selection.setSelection(pwd, pwd.length());
        }
        // setInputType installs a key listener that matches the new type, so the custom filter is
        // set again after it.
        KeyListenerUtil.applyFilterKeyListener(activity.passwordEdit);
    }
}

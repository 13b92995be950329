package com.sydedor.commonschool.personalsetting;

import android.widget.RadioButton;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

/**
 * OK of the name dialog: sends the typed name and the checked gender ("1" boy, "2" girl). The
 * address is left as it is (empty).
 */
class NameDialogCallback extends m {
    final PersonSettingFragment fragment;
    final RadioButton girlButton;

    NameDialogCallback(PersonSettingFragment fragment, RadioButton girlButton) {
        this.fragment = fragment;
        this.girlButton = girlButton;
    }

    @Override
    public void b(f dialog) {
        fragment.updateProfile(fragment.nameEdit.getText().toString().trim(),
                girlButton.isChecked() ? "2" : "1", "");
    }
}

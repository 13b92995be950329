package com.sydedor.commonschool.personalsetting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks an empty name in the name dialog while it is typed.
 */
class NameTextWatcher implements TextWatcher {
    final PersonSettingFragment fragment;

    NameTextWatcher(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.nameEdit != null && s.toString().trim().length() == 0) {
            fragment.nameEdit.setError("请输入姓名");
        }
    }
}

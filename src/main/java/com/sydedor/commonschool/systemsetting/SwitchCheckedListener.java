package com.sydedor.commonschool.systemsetting;

import com.rey.material.widget.Switch;

/**
 * Hands the boolean argument to fragment.setPushEnabled and ignores the Switch argument.
 */
class SwitchCheckedListener implements Switch.OnCheckedChangeListener{
    final SystemSettingFragment fragment;
    SwitchCheckedListener(SystemSettingFragment g){
        this.fragment=g;
    }
    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        fragment.setPushEnabled(checked);
    }

}

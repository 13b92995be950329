package com.sydedor.commonschool.systemsetting;

import com.rey.material.widget.Switch;

/**
 * Hands the boolean argument to fragment.setCheckedImmediately and ignores the Switch argument.
 */
class SwitchCheckedListener implements com.rey.material.widget.c{
    final SystemSettingFragment fragment;
    SwitchCheckedListener(SystemSettingFragment g){
        this.fragment=g;
    }
    @Override
    public void a(Switch arg0, boolean arg1) {
        fragment.setCheckedImmediately(arg1);
    }

}

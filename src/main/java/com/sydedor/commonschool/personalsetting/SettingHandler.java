package com.sydedor.commonschool.personalsetting;

import android.os.Handler;

/**
 * The profile screen's handler on the main looper. Nothing posts to it yet.
 */
class SettingHandler extends Handler {
    final PersonSettingFragment fragment;

    SettingHandler(PersonSettingFragment fragment) {
        this.fragment = fragment;
    }
}

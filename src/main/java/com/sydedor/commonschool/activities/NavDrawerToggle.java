package com.sydedor.commonschool.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

/**
 * Listens on drawer layout events.
 */
class NavDrawerToggle extends ActionBarDrawerToggle {

    final CommonSchoolActivity activity;

    NavDrawerToggle(CommonSchoolActivity activity,
                               Activity act,
                               DrawerLayout drawerLayout,
                               int openDrawerContentDescRes,
                               int closeDrawerContentDescRes) {
        super(act, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        Intent intent = new Intent();
        switch (activity.clickSource) {
            case CLICK_NAV_MENU:
                activity.clickSource = NavClickType.CLICK_OTHER;
                activity.showFragment(activity.currentItem);
                break;

            case CLICK_AVATAR:
                activity.clickSource = NavClickType.CLICK_OTHER;
                intent.setAction("com.sydedor.commonschool.personalsetting.PersonalActivity");
                intent.putExtra("UBNUMBER",activity.ucoinView.getText().toString());
                intent.putExtra("SCORE",activity.scoreView.getText().toString());
                activity.startActivityForResult(intent, 3);
                break;

            case CLICK_USER_SCORE:
                activity.clickSource = NavClickType.CLICK_OTHER;
                intent.setAction("com.sydedor.commonschool.action.PersonalWealthActivity");
                intent.putExtra("UBNUMBER",activity.ucoinView.getText().toString());
                intent.putExtra("SCORE",activity.scoreView.getText().toString());
                activity.startActivityForResult(intent,1);
                break;

            case CLICK_OTHER:
                activity.clickSource = NavClickType.CLICK_OTHER;
                break;
            default:
                activity.clickSource = NavClickType.CLICK_OTHER;
                break;
        }
    }

}

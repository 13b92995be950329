package com.sydedor.commonschool.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import java.lang.ref.WeakReference;

/**
 * Handles navigation menu item click event.
 */
final class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    private WeakReference<CommonSchoolActivity> activityRef;

    NavItemSelectedListener(CommonSchoolActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        CommonSchoolActivity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        activity.closeDrawer();
        final int id = item.getItemId();
        final int current = activity.getCurrentItem();
        if (activity.indexOfMenuId(id) != current) {
            int index = activity.indexOfMenuId(id);
            if (-1 != index) {
                activity.onNavMenuClick();
                activity.setCurrentItem(index);
                item.setChecked(true);
            } else {
                throw new IllegalArgumentException("NavigationViewClickListener: invalid id = " + id);
            }
        }
        return false;
    }
}

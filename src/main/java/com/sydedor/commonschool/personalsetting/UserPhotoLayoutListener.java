/*
 * Sizes the photo view once the window is laid out. It reads the status bar height from the top of
 * the visible display frame and gives the photo view the screen width and the screen height minus
 * that bar.
 */
package com.sydedor.commonschool.personalsetting;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class UserPhotoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserPhotoActivity activity;

    UserPhotoLayoutListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // This keeps running until a nonzero height is read; after that, later layout passes skip
        // the work.
        if (activity.statusBarHeight == 0) {
            // 获取状况栏高度
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            activity.statusBarHeight = frame.top;
            activity.photoView.setScreen_H(activity.screenHeight - activity.statusBarHeight);
            activity.photoView.setScreen_W(activity.screenWidth);
        }
    }
}

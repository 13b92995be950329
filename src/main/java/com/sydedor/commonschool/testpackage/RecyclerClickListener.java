/*
 * Routes a RecyclerView item click to LessonListFragment.openLessonDetail with the clicked
 * position.
 */
package com.sydedor.commonschool.testpackage;

import android.view.View;

import com.sydedor.commonschool.util.Logger;

import java.lang.ref.WeakReference;

/**
 * RecyclerView中加入的监听
 *
 */
final class RecyclerClickListener implements ItemClickCallback {
    /**
     * Weak so this listener does not keep the fragment reachable; once the fragment is collected,
     * clicks are only logged.
     */
    private WeakReference<LessonListFragment> ref;

    RecyclerClickListener(LessonListFragment context) {
        ref = new WeakReference<>(context);
    }

    @Override
    public void onItemClick(View v, int p) {
        Logger.debug("VhClickListenerRv", "click rv item = " + p);
        LessonListFragment fragment = ref.get();
        if (fragment != null) {
            fragment.openLessonDetail(p);
        }
    }
}

/*
 * Turns taps on RecyclerView rows into ItemClickCallback calls. Each intercepted event is fed to a
 * GestureDetector. When the detector reports a tap over a child view and the event is not the
 * initial down, the callback gets that child and its adapter position, and the event is consumed.
 * The callback and context are held only weakly, so once the callback is collected every event
 * passes through untouched.
 */
package com.sydedor.commonschool.testpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sydedor.commonschool.util.Logger;

import java.lang.ref.WeakReference;

final class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private WeakReference<ItemClickCallback> listenerRef;
    private WeakReference<Context> contextRef;

    private GestureDetector gestureDetector;

    public RecyclerItemClickListener(final Context context, final ItemClickCallback listener) {

        listenerRef = new WeakReference<>(listener);
        Logger.error("AAAAAA", "created: listener = " + listener + ", weak = " + listenerRef);

        contextRef = new WeakReference<>(context);

        gestureDetector = new GestureDetector(contextRef.get(), new ItemGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {

        ItemClickCallback listener = listenerRef.get();
        Logger.error("AAAAAA", "calling onInterceptTouchEvent(), listener = " + listener);
        if(null == listener) {
            return false;
        }

        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        Logger.error("AAAAAA", "calling onInterceptTouchEvent(), childView = " + childView);
        // Because onDown also returns true, the down-event check is what keeps a simple press from
        // counting as a click.
        if (childView != null
                && null != listener
                && true == gestureDetector.onTouchEvent(e)
                && MotionEvent.ACTION_DOWN != e.getAction()) { // 加入判断，不然按下时会多返回一个action_up事件

            Logger.debug("AAAAAA", "calling onInterceptTouchEvent(), process click!");
            // 被选中则进入该条件
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));

            return true;
        }

        // 未选中则进入该条件
        Logger.error("AAAAAA", "calling onInterceptTouchEvent(), nothing happens...");
        return false;
    }

    @Override
    public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {}

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {}
}

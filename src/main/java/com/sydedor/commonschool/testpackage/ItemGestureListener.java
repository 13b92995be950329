/*
 * Gesture callbacks for the detector in RecyclerItemClickListener. Returning true from onDown and
 * onSingleTapUp lets that detector report a tap, which the listener then treats as an item click.
 */
package com.sydedor.commonschool.testpackage;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sydedor.commonschool.util.Logger;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener owner;

    ItemGestureListener(final RecyclerItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Logger.error("AAAAAA", "calling onDown()");
        return true;
    }

    // 一定要返回true，不然获取不到完整的事件
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Logger.error("AAAAAA", "calling onSinglTapUp()");
        return true;
    }
}

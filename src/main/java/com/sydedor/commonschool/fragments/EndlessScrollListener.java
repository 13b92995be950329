package com.sydedor.commonschool.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when the last item comes into view while scrolling down. After a call
 * it waits until the number of items changes (a page or a footer row arrived) before asking
 * again. Also reports the scroll direction (onHide when scrolling down, onShow when scrolling
 * up), a shrunk list (onReset) and the end of a scroll (onIdle).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    protected static final String TAG = "EndlessScrollListener";
    /** Pixels to scroll one way before onHide or onShow is called. */
    private static final int HIDE_THRESHOLD = 20;

    private final LinearLayoutManager layoutManager;
    /** Item count when onLoadMore was last called, or -1 when a call is allowed. */
    private int requestedAtCount = -1;
    private int previousCount = 0;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore();

    /** Scrolling down: controls such as a floating button may hide. */
    public void onHide() {
    }

    /** Scrolling up: controls may show again. */
    public void onShow() {
    }

    /** The list got fewer items than before (it was refreshed). */
    public void onReset() {
    }

    /** The list stopped scrolling. */
    public void onIdle() {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int itemCount = layoutManager.getItemCount();
        if (itemCount < previousCount) {
            requestedAtCount = -1;
            onReset();
        } else if (requestedAtCount != -1 && itemCount != requestedAtCount) {
            requestedAtCount = -1;
        }
        previousCount = itemCount;

        if (dy > 0) {
            int lastVisible = layoutManager.findLastVisibleItemPosition();
            if (requestedAtCount == -1 && itemCount > 0 && lastVisible >= itemCount - 1) {
                requestedAtCount = itemCount;
                onLoadMore();
            }
        }

        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
        if (controlsVisible && scrolledDistance > HIDE_THRESHOLD) {
            controlsVisible = false;
            scrolledDistance = 0;
            onHide();
        } else if (!controlsVisible && scrolledDistance < -HIDE_THRESHOLD) {
            controlsVisible = true;
            scrolledDistance = 0;
            onShow();
        }
    }
}

package com.sydedor.commonschool.topic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs, one per pager page (titled by the adapter's page titles), with an
 * indicator line under the current tab that follows the pager as it scrolls.
 */
public class WrongTopicSlidingTab extends HorizontalScrollView {

    LinearLayout tabContainer;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener externalPageListener;
    int currentPosition;
    float positionOffset;
    int selectedPosition;

    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int selectedColor = 0xFF2196F3;
    private int normalColor = Color.DKGRAY;

    public WrongTopicSlidingTab(Context context) {
        this(context, null);
    }

    public WrongTopicSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(selectedColor);
    }

    /** Builds one tab per page of the pager's adapter and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.setOnPageChangeListener(new PageChangeListener(this));
        tabContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? String.valueOf(i + 1) : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        selectedPosition = pager.getCurrentItem();
        updateTabs();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    /** Pager events are handed on to this listener as well. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        externalPageListener = listener;
    }

    /** Scrolls the strip so that the tab at position (moved on by offsetPx) stays in view. */
    void updateIndicator(int position, int offsetPx) {
        View tab = tabContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + offsetPx - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    /** Colours the selected tab apart from the others. */
    void updateTabs() {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == selectedPosition ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabContainer.getChildAt(currentPosition + 1);
        if (next != null && positionOffset > 0f) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}

package com.sydedor.commonschool.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page of the attached ViewPager, centred in the view. The dot of
 * the current page is filled, the others are outlined.
 */
public class CirclePageIndicator extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;

    private ViewPager pager;
    private PagerAdapter adapter;
    private int currentPage;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            invalidate();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFFFFFFFF);
    }

    /**
     * Follows the given pager from now on. Calling it again, with the same pager or another, drops
     * the listeners set by the previous call, so a rebind does not add them twice.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
            adapter = null;
        }
        pager = viewPager;
        currentPage = 0;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            adapter = pager.getAdapter();
            if (adapter != null) {
                adapter.registerDataSetObserver(dataObserver);
            }
            currentPage = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        if (pager == null || pager.getAdapter() == null) {
            return 0;
        }
        return pager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + Math.max(0, count - 1) * gap + 1);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + innerHeight / 2f;
        float outlineRadius = radius - strokePaint.getStrokeWidth() / 2;
        for (int i = 0; i < count; i++) {
            if (i == currentPage) {
                canvas.drawCircle(x, y, radius, fillPaint);
            } else {
                canvas.drawCircle(x, y, outlineRadius, strokePaint);
            }
            x += 2 * radius + gap;
        }
    }
}

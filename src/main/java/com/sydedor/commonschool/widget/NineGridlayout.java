package com.sydedor.commonschool.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sydedor.commonschool.linklesson.CourseNoteLargeImageActivity;
import com.sydedor.commonschool.model.ImageUrlMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine thumbnails in rows of three square cells of equal size. Tapping one opens the large
 * image viewer on the full pictures, starting at the tapped one.
 */
public class NineGridlayout extends ViewGroup implements View.OnClickListener {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final int gap;
    private final ArrayList<String> bigUrls = new ArrayList<String>();
    private int count;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = ScreenMetrics.from(context).dpToPx(4);
    }

    /**
     * Shows the thumbnails of images (beyond the ninth they are dropped). urls holds the same
     * pictures in the same order; their big addresses are what a tap opens.
     */
    public void setData(List<ImageInfo> images, List<ImageUrlMode> urls) {
        count = images == null ? 0 : Math.min(images.size(), MAX_COUNT);
        bigUrls.clear();
        for (int i = 0; i < count; i++) {
            String big = null;
            if (urls != null && i < urls.size() && urls.get(i) != null) {
                big = urls.get(i).getBig();
            }
            // Without a big address the thumbnail itself is opened.
            bigUrls.add(big != null ? big : images.get(i).getUrl());
        }
        // Child views are reused between rows of a list; only the missing ones are created.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            CustomImageView imageView = new CustomImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(this);
            addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < count; i++) {
            CustomImageView imageView = (CustomImageView) getChildAt(i);
            imageView.setTag(i);
            imageView.setImageUrl(images.get(i).getUrl());
        }
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getContext(), CourseNoteLargeImageActivity.class);
        intent.putExtra("PARAM_IMAGE_LIST", new ArrayList<String>(bigUrls));
        intent.putExtra("PARAM_INITIAL_POSITION", (Integer) v.getTag());
        intent.putExtra("PARAM_INTENT_TITLE", "");
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    private int cellSize(int width) {
        int inner = width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap;
        return Math.max(0, inner / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = ScreenMetrics.from(getContext()).getWidth();
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        int cell = cellSize(width);
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (rows > 0) {
            height += rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}

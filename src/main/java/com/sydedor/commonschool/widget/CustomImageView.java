package com.sydedor.commonschool.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * ImageView that loads its picture from a URL through the app's image loader.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads url into this view. A null or empty url cancels any pending load and clears the view,
     * since the loader refuses an empty path.
     */
    public void setImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Picasso.with(getContext()).cancelRequest(this);
            setImageDrawable(null);
            return;
        }
        Picasso.with(getContext()).load(url).into(this);
    }
}

package com.sydedor.commonschool.videoinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The strip of note thumbnails on the notes screen: a horizontally scrolling gallery whose
 * centred item is the selected one.
 */
@SuppressWarnings("deprecation")
public class GalleryView extends Gallery {

    public GalleryView(Context context) {
        super(context);
    }

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

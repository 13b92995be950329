/*
 * A ViewPager whose touch handling and touch interception catch any IllegalArgumentException
 * thrown by the base class, print it and report the event as not handled (false) instead of
 * letting it propagate. Otherwise both overrides return exactly what ViewPager returns.
 */
package com.sydedor.commonschool.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager{

    public HackyViewPager(Context context){
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs){

        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){
        boolean result = false;
        try{
            result = super.onTouchEvent(ev);
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        boolean result = false;
        try{
            result = super.onInterceptTouchEvent(ev);
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }

}

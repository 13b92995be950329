/*
 * Contract with two methods: a top-position query and a binding to a ScrollableLayout.
 */
package com.sydedor.commonschool.videoinformation;

public interface ScrollHost
{
    public boolean isAtTop();

    public void bindScrollable(ScrollableLayout scrollableLayout);
}

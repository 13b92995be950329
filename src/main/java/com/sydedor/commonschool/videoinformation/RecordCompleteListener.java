/*
 * Declares one callback, onComplete, which takes no arguments and returns nothing.
 */
package com.sydedor.commonschool.videoinformation;

public interface RecordCompleteListener
{
    public void onComplete();
}

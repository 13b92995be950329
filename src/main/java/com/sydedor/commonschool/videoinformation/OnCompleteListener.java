/*
 * Callback interface with one no-argument method, onComplete.
 */
package com.sydedor.commonschool.videoinformation;

public interface OnCompleteListener {
	 public abstract void onComplete();
}

/*
 * Callback the host activity implements to show a list of image URLs at full size, opening at the
 * given index.
 */
package com.sydedor.commonschool.linklesson;

import java.util.ArrayList;

public interface OnImageClickListener {

    public void showLargeImages(ArrayList<String> notes, int position);
}

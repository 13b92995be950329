/*
 * Callback for a tap on a bought-course card, given the clicked view and the row position.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

interface CourseItemClickListener {
    void onItemClick(View view, int position);
}

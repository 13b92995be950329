/*
 * When b is called, it first runs the superclass b, then reloads the course list with 1, 0 and the
 * grade and subject ids that CourseFilterClickListener stored in the fragment.
 */
package com.sydedor.commonschool.linklesson;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class FilterDialogCallback extends m {

    final LessonMainFragment fragment;

    FilterDialogCallback(final LessonMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        fragment.loadCourseList(1, 0,
                                   fragment.selectedGradeId, fragment.selectedSubjectIds);
    }
}

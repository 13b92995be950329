/*
 * Handles taps in the grade and subject filter grids of LessonMainFragment. It writes each choice
 * straight into the fragment's selectedGradeId and selectedSubjectIds, which FilterDialogCallback
 * later passes to loadCourseList. The grade grid acts as single choice. In the subject grid,
 * position 0 holds the "all" entry whose id is allSubjectId: picking it leaves only that id
 * selected, while picking any other subject drops "all" and toggles that subject.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sydedor.commonschool.model.CourseHomeData.GradeItem;
import com.sydedor.commonschool.model.CourseHomeData.SubjectItem;
import com.sydedor.ilg.R;

import java.util.List;

class CourseFilterClickListener implements AdapterView.OnItemClickListener {

    final int allSubjectId;
    final List gradeItems;
    final List subjectItems;
    final LessonMainFragment fragment;
    final GridView gradeGrid;
    final GridView subjectGrid;

    CourseFilterClickListener(final LessonMainFragment fragment,
                              final List gradeItems,
                              final GridView gradeGrid,
                              final List subjectItems,
                              final GridView subjectGrid,
                              final int allId) {
        this.fragment = fragment;
        this.gradeItems = gradeItems;
        this.gradeGrid = gradeGrid;
        this.subjectItems = subjectItems;
        this.subjectGrid = subjectGrid;
        this.allSubjectId = allId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any parent that is not the grade grid is treated as the subject grid.
        if (R.id.course_filter_grade == parent.getId()) {
            fragment.selectedGradeId = ((GradeItem) gradeItems.get(position)).getId();
            final int count = gradeGrid.getChildCount();
            // The loop unchecks the grid's children first, so the tapped grade ends up the only
            // checked one among them.
            for (int i = 0; i < count; ++i) {
                gradeGrid.setItemChecked(i, false);
            }
            gradeGrid.setItemChecked(position, true);
        } else {
            final int subjectId = ((SubjectItem) subjectItems.get(position)).getId();
            if (0 == position) {
                /* If select all, then just clear existing data */
                fragment.selectedSubjectIds.clear();
                fragment.selectedSubjectIds.add(subjectId);
                final int count = parent.getChildCount();
                for (int i = 0; i < count; ++i) {
                    subjectGrid.setItemChecked(i, false);
                }
                subjectGrid.setItemChecked(position, true);
            } else {
                if (fragment.selectedSubjectIds.contains(allSubjectId)) {
                    // Integer.valueOf makes remove take the object rather than an index; remove
                    // with an int would delete by position.
                    fragment.selectedSubjectIds.remove(Integer.valueOf(allSubjectId));
                    subjectGrid.setItemChecked(0, false);
                }

                // With {3, 5} selected, tapping subject 3 leaves {5}, while tapping 7 instead
                // gives {3, 5, 7}.
                if (fragment.selectedSubjectIds.contains(subjectId)) {
                    fragment.selectedSubjectIds.remove(Integer.valueOf(subjectId));
                    subjectGrid.setItemChecked(position, false);
                } else {
                    fragment.selectedSubjectIds.add(subjectId);
                    subjectGrid.setItemChecked(position, true);
                }
            }
        }
    }
}

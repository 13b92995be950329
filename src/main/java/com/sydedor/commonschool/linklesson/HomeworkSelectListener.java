/*
 * Handles the choice among several homeworks for one section. Its a method takes the chosen index
 * and uses it three times: to pick the title from names, to pick the homework from homeworkList,
 * and as the request code. It then calls openExercise and returns true. names and homeworkList
 * come index-aligned from chooseHomework.
 */
package com.sydedor.commonschool.linklesson;

import android.view.View;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.r;
import com.sydedor.commonschool.model.Section;

import java.util.List;

class HomeworkSelectListener implements r{
    final CourseListFragment fragment;
    final String[] names;
    final Section.SectionData section;
    final List homeworkList;

    HomeworkSelectListener(CourseListFragment fragment, String[] names, Section.SectionData section, List homeworkList) {
        this.fragment = fragment;
        this.names = names;
        this.section = section;
        this.homeworkList = homeworkList;
    }

    @Override
    public boolean a(f dlg, View view, int position, CharSequence text) {
        fragment.openExercise(names[position], section, position, (Section.Homework) homeworkList.get(position));
        return true;
    }
}

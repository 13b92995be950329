/*
 * Callbacks the hosting activity implements for payment prompts and section selection.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.Section;

public interface CourseListListener {
    void onPayScore();

    void onPayBundle();

    void onSectionSelected(Section.SectionData section);
}

package com.sydedor.commonschool.model;

/**
 * One row of CourseListManager's list, found by its subject.
 */
public class CourseListTwo {
    private String subject_id;

    public String getSubject_id() {
        return subject_id;
    }
}

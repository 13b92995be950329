package com.sydedor.commonschool.model;

/** Reply of section/practise: one question of a section's exercise. */
public class LinklessonQuestionLIstModel {
    private LinklessonQuestionList data;

    public LinklessonQuestionList getData() {
        return data;
    }
}

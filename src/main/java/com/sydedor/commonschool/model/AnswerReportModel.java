package com.sydedor.commonschool.model;

/** Reply of practise/report. */
public class AnswerReportModel {
    private AnswerReport data;

    public AnswerReport getData() {
        return data;
    }
}

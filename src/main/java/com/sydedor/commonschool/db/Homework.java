package com.sydedor.commonschool.db;

import org.litepal.crud.DataSupport;

/**
 * The answers of one task kept on the device (JSON), per task id and account name.
 */
public class Homework extends DataSupport {
    private long id;
    private String homeworkId;
    private String answer;
    private String account_name;
    private String timeOfwork;

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setTimeOfwork(String timeOfwork) {
        this.timeOfwork = timeOfwork;
    }
}

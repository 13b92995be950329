package com.sydedor.commonschool.question;

import com.sydedor.commonschool.model.QuestionItem;

import java.util.List;

/**
 * Gson payload kept per homework: the answers in question order plus a timestamp.
 */
class HomeworkAnswerData {
    private List<QuestionItem> items;
    private long timestamp;

    public HomeworkAnswerData() {

    }


    public List<QuestionItem> getItems() {
        return items;
    }

    public void setItems(List<QuestionItem> items) {
        this.items = items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

package com.sydedor.commonschool.question;

import com.sydedor.commonschool.model.QuestionItem;

import java.util.HashMap;

/**
 * Gson payload kept per homework: the answers keyed by their page index, plus a timestamp.
 */
class HomeworkAnswerData {
    private HashMap<Integer, QuestionItem> items;
    private long timestamp;

    public HomeworkAnswerData() {

    }


    public HashMap<Integer, QuestionItem> getItems() {
        return items;
    }

    public void setItems(HashMap<Integer, QuestionItem> items) {
        this.items = items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}

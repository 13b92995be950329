package com.sydedor.commonschool.model;

import java.util.List;

/**
 * One page of the user's system messages (pm/api/push/list). isRead is "1" once the message has
 * been read; customData is a JSON object in a string naming the message's target (prof_type,
 * argv, argv1, argv2, ip, ...).
 */
public class MessageList {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int page;
        private int pageCount;
        private List<Message> data;

        public int getPage() {
            return page;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<Message> getData() {
            return data;
        }
    }

    public static class Message {
        private String _id;
        private String title;
        private String text;
        private String createTimes;
        private String isRead;
        private String customData;

        public String get_id() {
            return _id;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCreateTimes() {
            return createTimes;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public String getCustomData() {
            return customData;
        }
    }
}

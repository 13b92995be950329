package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of school/getNews: hot-news articles.
 */
public class HotNewsModel {
    private List<HotNews> data;

    public List<HotNews> getData() {
        return data;
    }

    public static class HotNews {
        private String id;
        private String title;
        private String createTime;
        private String logo;
        private String url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }
    }
}

package com.sydedor.commonschool.model;

/**
 * What a share shows (share/share): the title, the intro, the page to open and its logo.
 */
public class ShareModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String title;
        private String intro;
        private String url;
        private String logo;

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }
    }
}

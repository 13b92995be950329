package com.sydedor.commonschool.model;

/**
 * The newest app version: update_type "1" means the update is forced.
 */
public class VersionModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String version;
        private String update_type;
        private String desc;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUpdate_type() {
            return update_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}

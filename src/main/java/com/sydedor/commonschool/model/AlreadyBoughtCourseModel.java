package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of account/getBought and account/searchBought: the courses the user has bought.
 */
public class AlreadyBoughtCourseModel {
    private List<AlreadyBoughtCourse> data;

    public List<AlreadyBoughtCourse> getData() {
        return data;
    }

    /**
     * listId is the paging cursor of the bought list; localId is the course id on the channel's
     * own server (apiUdoUrl).
     */
    public static class AlreadyBoughtCourse {
        private String listId;
        private int schoolId;
        private String schoolName;
        private String schoolTitle;
        private String name;
        private String info;
        private String logo;
        private String apiUdoUrl;
        private String localId;

        public String getListId() {
            return listId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getSchoolTitle() {
            return schoolTitle;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getLogo() {
            return logo;
        }

        public String getApiUdoUrl() {
            return apiUdoUrl;
        }

        public String getLocalId() {
            return localId;
        }
    }
}

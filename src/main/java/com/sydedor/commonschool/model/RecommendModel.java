package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of school/getRecommendation: the recommended channels and courses.
 */
public class RecommendModel {
    private List<Recommend> data;

    public List<Recommend> getData() {
        return data;
    }

    /**
     * resourceType "1" is a channel (id), "2" a course (courseId) of the channel id. priceType 1
     * is paid with score, 2 bought, 3 free.
     */
    public static class Recommend {
        private String recId;
        private String apiUdoUrl;
        private String resourceType;
        private String customer_title;
        private String customer_name;
        private String logo;
        private String id;
        private int isSubscribed;
        private int priceType;
        private int isBought;
        private String courseId;
        private String courseName;
        private int price;
        private int remoteId;

        public String getRecId() {
            return recId;
        }

        public String getApiUdoUrl() {
            return apiUdoUrl;
        }

        public String getResourceType() {
            return resourceType;
        }

        public String getCustomer_title() {
            return customer_title;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getId() {
            return id;
        }

        public int getIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(int isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public int getPriceType() {
            return priceType;
        }

        public int getIsBought() {
            return isBought;
        }

        public void setIsBought(int isBought) {
            this.isBought = isBought;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getPrice() {
            return price;
        }

        public int getRemoteId() {
            return remoteId;
        }
    }
}

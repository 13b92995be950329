/*
 * Wraps a response about buying a course channel: an error number and message, and a data part
 * with the channel's name, title, image, price, price type, id and the list of courses in it. All
 * fields are read through getters, and the class never assigns any of them. Both nested classes
 * are inner rather than static, so each of their instances is tied to an enclosing BuyCourseModel.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

public class BuyCourseModel {
    private int errno;
    private String error;
    private BuyCourseInfo data;

    public class BuyCourseInfo implements Serializable, Cloneable {
        private String channel_name;
        private String channel_title;
        private String channel_image;
        private int channel_price;
        private int channel_id;
        private List<CourseInfo> course_list;
        private int channel_price_type;

        public String getChannel_name() {
            return channel_name;
        }

        public String getChannel_title() {
            return channel_title;
        }

        public String getChannel_image() {
            return channel_image;
        }

        public int getChannel_price() {
            return channel_price;
        }

        public int getChannel_price_type() {
            return channel_price_type;
        }

        public List<CourseInfo> getCourse_list() {
            return course_list;
        }

        public int getChannel_id() {
            return channel_id;
        }
    }

    public BuyCourseInfo getData() {
        return data;
    }

    public class CourseInfo implements Serializable, Cloneable {
        private int id;
        /**
         * Each course keeps id and remoteId as two separate int identifiers; nothing here relates
         * one to the other.
         */
        private int remoteId;
        private String name;
        private int priceType;
        private int price;
        private String image;

        public int getId() {
            return id;
        }

        public int getRemoteId() {
            return remoteId;
        }

        public String getName() {
            return name;
        }

        public int getPriceType() {
            return priceType;
        }

        public int getPrice() {
            return price;
        }
    }
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of course/list: one page of a channel's courses. Field names are the JSON keys.
 */
public class CourseList {
    private List<CourseData> data;

    public List<CourseData> getData() {
        return data;
    }

    public static class CourseData {
        private int id;
        private String name;
        private String image;
        private int view_num;
        private int like_num;
        /** 1 paid with score points, 2 bought, 3 free. */
        private int price_type;
        private int is_bought;
        private int price;
        /** The course's id on the account server (the resourceId of a purchase). */
        private int remote_id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getView_num() {
            return view_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getPrice_type() {
            return price_type;
        }

        public int getIs_bought() {
            return is_bought;
        }

        public int getPrice() {
            return price;
        }

        public int getRemote_id() {
            return remote_id;
        }
    }
}

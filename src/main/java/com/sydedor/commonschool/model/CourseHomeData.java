/*
 * Describes a course channel's home page: its name, title, logo, price and price type, whether the
 * user has bought or subscribed to it, and a profile URL. It also holds three lists: grade
 * filters, subject filters and the courses shown. Only course_list has a setter, so it is the one
 * list that can be replaced after creation. The nested item classes are inner rather than static,
 * so each instance is tied to an enclosing CourseHomeData.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

public class CourseHomeData implements Serializable, Cloneable {
    private String channel_name;
    private String channel_title;
    private String channel_logo;
    private int price;
    private int price_type;
    /**
     * is_bought and is_subscribed are ints rather than booleans, and the class does not interpret
     * their values.
     */
    private int is_bought;
    private int is_subscribed;
    private String profile_url;
    private int channel_id;


    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public int getPrice() {
        return price;
    }

    public int getPrice_type() {
        return price_type;
    }

    public int getIs_bought() {
        return is_bought;
    }

    public int getIs_subscribed() {
        return is_subscribed;
    }

    public String getProfile_url() {
        return profile_url;
    }

    public List<GradeItem> getScreen_list_grade() {
        return screen_list_grade;
    }

    public List<SubjectItem> getScreen_list_subject() {
        return screen_list_subject;
    }

    public List<CourseItem> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseItem> course_list) {
        this.course_list = course_list;
    }

    /**
     * 所有分类
     */
    private List<GradeItem> screen_list_grade;
    /**
     * Grade and subject filter items have the same id, name and type fields but are separate
     * classes, and neither has a getter for type.
     */
    private List<SubjectItem> screen_list_subject;
    /*
    课程列表
     */
    private List<CourseItem> course_list;

    public class GradeItem implements Serializable, Cloneable {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public class SubjectItem implements Serializable, Cloneable {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Package-private, with a private constructor, private fields and no accessors, so no other
     * class can construct it or read its fields.
     */
    class CourseItem implements Serializable, Cloneable {
        private int id;
        private String name;
        private int type;
        private int price_type;
        private String image;
        private int view_num;
        private int section_num;
        private int chapter_num;
        private int duration;
        private String duration_fmt;
        private int like_num;
        private int dislike_num;
        private int is_bought;
        private int is_subscribed;
        private int comment_num;
        private int price;

        private CourseItem() {
        }
    }
}

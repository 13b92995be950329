package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of comment/list: one page of a course's comments, newest first. Field names are the JSON
 * keys.
 */
public class CourseComment {
    private List<CommentList> data;

    public List<CommentList> getData() {
        return data;
    }

    /** One comment; a reply carries the comment it answers in parent_comment. */
    public static class CommentList {
        private String id;
        private String comment_id;
        private String uid;
        private String author_name;
        private String author_avator;
        private String section_name;
        private String create_time_fmt;
        /** "1" when the author liked the video the comment is on. */
        private String video_like;
        private String content;
        private CommentList parent_comment;

        public String getId() {
            return id;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getUid() {
            return uid;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getAuthor_avator() {
            return author_avator;
        }

        public String getSection_name() {
            return section_name;
        }

        public String getCreate_time_fmt() {
            return create_time_fmt;
        }

        public String getVideo_like() {
            return video_like;
        }

        public String getContent() {
            return content;
        }

        public CommentList getParent_comment() {
            return parent_comment;
        }
    }
}

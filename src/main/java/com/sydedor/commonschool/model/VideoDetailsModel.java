package com.sydedor.commonschool.model;

/**
 * Reply of the video details: the header of the video's detail page. Field names are the JSON
 * keys. is_like is the viewer's vote: 0 none, 1 liked, 2 disliked.
 */
public class VideoDetailsModel {
    private VideoDetails data;

    public VideoDetails getData() {
        return data;
    }

    public static class VideoDetails {
        private String title;
        private String teacher_name;
        /** The video's length as shown, e.g. "00:12:30". */
        private String time;
        /** Thumbnail of the video's notes. */
        private String note_url;
        private String video_url;
        private String avator;
        private String school_name;
        private int view_num;
        private int is_like;
        private int like_num;
        private int dislike_num;

        public String getTitle() {
            return title;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTime() {
            return time;
        }

        public String getNote_url() {
            return note_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getAvator() {
            return avator;
        }

        public String getSchool_name() {
            return school_name;
        }

        public int getView_num() {
            return view_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getDislike_num() {
            return dislike_num;
        }
    }
}

package com.sydedor.commonschool.model;

/**
 * Reply of section/info and video/play: a section video with its teacher and counts. Field names
 * are the JSON keys; the counts come as strings.
 */
public class PlayCourse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Teacher teacher;
        private String video_duration;
        private String video_view_num;
        private String video_like_num;
        private String video_dislike_num;
        private String video_url;
        /** "1" plays in the app's video screen, other types in the lesson player. */
        private String video_type;
        private String video_mp4;
        private String course_id;
        private String video_id;
        /** "1" liked, "2" disliked, else neither. */
        private String is_user_like;
        private String section_name;
        private String video_image;

        public Teacher getTeacher() {
            return teacher;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public String getVideo_view_num() {
            return video_view_num;
        }

        public String getVideo_like_num() {
            return video_like_num;
        }

        public String getVideo_dislike_num() {
            return video_dislike_num;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_type() {
            return video_type;
        }

        public String getVideo_mp4() {
            return video_mp4;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getIs_user_like() {
            return is_user_like;
        }

        public String getSection_name() {
            return section_name;
        }

        public String getVideo_image() {
            return video_image;
        }
    }

    public static class Teacher {
        private String name;
        private String job_title;
        private String avator;

        public String getName() {
            return name;
        }

        public String getJob_title() {
            return job_title;
        }

        public String getAvator() {
            return avator;
        }
    }
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of course/info: the chapters (type 1) and sections (type 2) of one course, in order.
 * Field names are the JSON keys.
 */
public class Section {
    private List<SectionData> data;

    public List<SectionData> getData() {
        return data;
    }

    /** One row: a chapter or a section with its video, notes and homework. */
    public static class SectionData {
        private int type;
        private String name;
        private String video_name;
        private int note_num;
        private List<Homework> homework_list;
        /** 1 paid with score points, 2 bought, 3 free. */
        private int price_type;
        private int isBought;
        /** 1 for the section the user watched last. */
        private int last;
        private int video_id;
        private int section_id;
        private int course_id;
        private String video_url;
        private int video_type;
        /** 1 liked, 2 disliked, 0 neither. */
        private int like_type;
        private int like_num;
        private int dislike_num;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getVideo_name() {
            return video_name;
        }

        public int getNote_num() {
            return note_num;
        }

        public List<Homework> getHomework_list() {
            return homework_list;
        }

        public int getPrice_type() {
            return price_type;
        }

        public int getIsBought() {
            return isBought;
        }

        public int getLast() {
            return last;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getSection_id() {
            return section_id;
        }

        public int getCourse_id() {
            return course_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getVideo_type() {
            return video_type;
        }

        public int getLike_type() {
            return like_type;
        }

        public void setLike_type(int like_type) {
            this.like_type = like_type;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getDislike_num() {
            return dislike_num;
        }

        public void setDislike_num(int dislike_num) {
            this.dislike_num = dislike_num;
        }
    }

    /** One homework (exercise set) of a section. */
    public static class Homework {
        private int homework_id;
        private String homework_name;
        private int section_id;
        private int item_num;
        private int is_practise;
        /** 0 not done yet, 1 done. */
        private int finished;

        public int getHomework_id() {
            return homework_id;
        }

        public String getHomework_name() {
            return homework_name;
        }

        public int getSection_id() {
            return section_id;
        }

        public int getItem_num() {
            return item_num;
        }

        public int getIs_practise() {
            return is_practise;
        }

        public int getFinished() {
            return finished;
        }
    }
}

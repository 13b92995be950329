package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of paper/list: a course's test papers. Field names are the JSON keys.
 */
public class PagerList {
    private List<PagerData> data;

    public List<PagerData> getData() {
        return data;
    }

    public static class PagerData {
        private String id;
        private String name;
        /** "1" when the user has a record for this paper. */
        private String last;
        /** One entry per question: the explanation video of that question. */
        private List<VideoData> practise_video_list_for_android;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLast() {
            return last;
        }

        public List<VideoData> getPractise_video_list_for_android() {
            return practise_video_list_for_android;
        }
    }

    public static class VideoData {
        private String practise_video_id;

        public String getPractise_video_id() {
            return practise_video_id;
        }
    }
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of a question-comment thread's page: its replies, newest first.
 */
public class VideoCommentModel {
    private List<VideoComment> data;

    public List<VideoComment> getData() {
        return data;
    }
}

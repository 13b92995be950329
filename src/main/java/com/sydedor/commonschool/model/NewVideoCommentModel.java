package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of the detail page's comment list: one page of comments, newest first.
 */
public class NewVideoCommentModel {
    private List<NewVideoComment> data;

    public List<NewVideoComment> getData() {
        return data;
    }
}

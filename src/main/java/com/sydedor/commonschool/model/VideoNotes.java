package com.sydedor.commonschool.model;

import java.io.Serializable;

/**
 * One page of a video's notes: its thumbnail and its full picture. Field names are the JSON keys.
 */
public class VideoNotes implements Serializable {
    private static final long serialVersionUID = 1L;

    private String small_pic;
    private String big_pic;

    public String getSmall_pic() {
        return small_pic;
    }

    public String getBig_pic() {
        return big_pic;
    }
}

package com.sydedor.commonschool.model;

/**
 * One picture of a comment: the address of the full picture and of its thumbnail.
 * JSON: {"big": "...", "small": "..."}.
 */
public class ImageUrlMode {
    private String big;
    private String small;

    public String getBig() {
        return big;
    }

    public String getSmall() {
        return small;
    }
}

package com.sydedor.commonschool.model;

import java.io.Serializable;

/** One lecture-note image. */
public class CourseNotes implements Serializable {
    private String image;

    public String getImage() {
        return image;
    }
}

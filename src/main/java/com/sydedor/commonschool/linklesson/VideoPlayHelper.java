/*
 * Holds a reference to a LessonVideoPlayActivity and has no behaviour of its own.
 */
package com.sydedor.commonschool.linklesson;

public class VideoPlayHelper {
    final LessonVideoPlayActivity activity;

    public VideoPlayHelper(LessonVideoPlayActivity activity) {
        this.activity = activity;
    }
}

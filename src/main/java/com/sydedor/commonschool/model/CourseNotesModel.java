package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of section/note: the lecture-note images of one section video. Serializable, because the
 * notes fragment keeps it in its saved state.
 */
public class CourseNotesModel implements Serializable {
    private List<CourseNotes> data;

    public List<CourseNotes> getData() {
        return data;
    }

    public CourseNotes getData(int index) {
        return data.get(index);
    }
}

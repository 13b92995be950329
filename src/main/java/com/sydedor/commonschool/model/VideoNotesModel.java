package com.sydedor.commonschool.model;

/**
 * Reply of a video's notes: data holds the pages (note_url) and their count.
 */
public class VideoNotesModel {
    private NotesModel data;

    public NotesModel getData() {
        return data;
    }
}

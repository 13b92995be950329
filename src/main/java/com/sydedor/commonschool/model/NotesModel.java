/*
 * Holds a list of VideoNotes entries and a note count kept as text; the count is set separately
 * and is not derived from the list's size.
 */
package com.sydedor.commonschool.model;

import java.util.ArrayList;

public class NotesModel{
    private ArrayList<VideoNotes> note_url;
    private String note_count;

    public ArrayList<VideoNotes> getNote_url() {
        return note_url;
    }

    public void setNote_url(ArrayList<VideoNotes> note_url) {
        this.note_url = note_url;
    }

    public String getNote_count() {
        return note_count;
    }

    public void setNote_count(String note_count) {
        this.note_count = note_count;
    }
    
}

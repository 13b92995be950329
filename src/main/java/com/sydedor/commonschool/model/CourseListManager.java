/*
 * Holds a list of CourseListTwo entries with an error number and message. It looks entries up by
 * position or by subject id, and setData replaces the whole list.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

public final class CourseListManager implements Serializable {
    private String errno;
    private String error;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<CourseListTwo> getData() {
        return data;
    }

    public CourseListTwo getData(int position) {
        return data.get(position);
    }

    private List<CourseListTwo> data;


    /**
     * Scans in order, comparing id with each entry's subject id after Integer.valueOf. It returns
     * the first matching index, or -1 if nothing matches.
     */
    public int getIdIndex(int id) {
        for (int i = 0; i < getSize(); i++) {
            if (id == Integer.valueOf(getData(i).getSubject_id())) {
                return i;
            }
        }
        return -1;
    }

    public int getSize() {
        // A missing list gives -1 rather than 0, so getIdIndex's loop does not run.
        return data != null ? data.size() : -1;
    }

    public void setData( List<CourseListTwo> newData) {
        // A null newData is ignored and the current list is kept. Otherwise the old list is
        // cleared in place before the new one is stored, so anyone still holding the old list sees
        // it emptied.
        if (newData != null){
            if(data != null && data.size() != 0) {
                int length = data.size();
                for(int i = 0; i < length; i++){
                    CourseListTwo tmpItem = data.get(i);
                }
                data.clear();
                data = null;
            }
            data = newData;
        }
    }

}

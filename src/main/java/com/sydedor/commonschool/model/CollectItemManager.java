/*
 * Holds a list of collected items together with an error number and message. It gives access by
 * position to each item's content and creation time, and returns the timestamp of the last item.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public final class CollectItemManager {
    private String errno;
    private String error;
    private List<CollectItem> data;

    public int getSize() {
        // A missing list counts as zero items, so a loop from 0 to getSize() runs no times.
        if (data != null) return data.size();
        else return 0;
    }

    public String getContent(int position) {
        if (data != null) {
            // Returns null only when the list is missing; a position outside the list still throws
            // from List.get.
            return data.get(position).content;
        } else {
            return null;
        }
    }

    public String getDate(int position) {
        if (data != null) {
            return data.get(position).create_time;
        } else {
            return null;
        }
    }

    public String getLastTimestamp() {
        if (data != null && data.size() != 0) {
            // Takes the timestamp of the final element, e.g. index 19 of 20 items, and returns
            // null for a missing or empty list.
            return data.get(data.size() - 1).timestamp;
        } else {
            return null;
        }
    }

    public List getData() {
        return data;
    }

    public void addAll(List<CollectItem> newData) {
        // Appends to the existing list in place, and getData hands back that same list.
        data.addAll(newData);
    }

    static final class CollectItem {
        String timestamp;
        private String item_id;
        private String type_name;
        String create_time;
        String content;

        private CollectItem() {
        }
    }
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of Setting/GetProvinceInfo: the provinces a channel can be picked from.
 */
public class Channel {
    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public static class Province {
        private String region_id;
        private String region_name;

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}

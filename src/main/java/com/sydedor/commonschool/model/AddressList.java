package com.sydedor.commonschool.model;

import java.util.List;

/**
 * One level of the region list (provinces, the cities of a province or the districts of a city):
 * {"code":"1000","msg":..,"data":[{"id":..,"name":..}]}.
 */
public class AddressList {
    private String code;
    private String msg;
    private List<Address> data;

    public List<Address> getData() {
        return data;
    }

    public static class Address {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

package com.sydedor.commonschool.model;

/**
 * A school's servers, as the login and joining a class hand them out: apiBaseUrl is the school's
 * own server, apiUdoUrl the course server. checked marks the one picked in the filter.
 */
public class Entrance {
    private String customerName;
    private String apiBaseUrl;
    private String apiUdoUrl;
    private int checked;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public String getApiUdoUrl() {
        return apiUdoUrl;
    }

    public void setApiUdoUrl(String apiUdoUrl) {
        this.apiUdoUrl = apiUdoUrl;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}

package com.sydedor.commonschool.model;

/**
 * One banner. bannerType "2" opens the channel given by school (a numeric id); any other type
 * opens bannerUrl in a web page.
 */
public class BannerList {
    private String id;
    private String logo;
    private String bannerType;
    private String apiUdoUrl;
    private String customerTitle;
    private String customerName;
    private String school;
    private int isSubscribed;
    private String bannerUrl;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getApiUdoUrl() {
        return apiUdoUrl;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSchool() {
        return school;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}

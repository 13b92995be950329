/*
 * One discovery entry: its id, display names, logo, city, price and price type, its bought,
 * subscribed and authorized states, and an API URL. Only the authorization, subscription and city
 * values can be changed after creation.
 */
package com.sydedor.commonschool.model;

public final class DiscoveryItem {
    private int id;//item_id
    private String customerTitle;//item_name_major

    private String logo;
    private String cityName;
    private String customerName;//item_name_minor customerName
    /**
     * priceType and price have no getters, so other classes cannot read them.
     */
    private int priceType;
    private int price;
    /**
     * isAuthorized is a String, while isBought and isSubscribed are ints.
     */
    private String isAuthorized;
    private int isBought;
    private int isSubscribed;
    private String apiUdoUrl;


    public int getId() {
        return id;
    }

    /**
     * Returns customerTitle, while getCustomerName returns the separate customerName field.
     */
    public String getName() {
        return customerTitle;
    }

    public String getCustomerName() {
        return customerName;
    }


    public String getLogo() {
        return logo;
    }

    public String getApiUdoUrl() {
        return apiUdoUrl;
    }

    public String getIsAuthorized() {
        return isAuthorized;
    }

    public void setIsAuthorized(String isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsBought() {
        return isBought;
    }
}

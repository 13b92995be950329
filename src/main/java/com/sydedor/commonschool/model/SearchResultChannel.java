/*
 * Holds one channel entry from search results. The fields are package-private and only some have
 * getters. Only isSubscribed has a setter, although other classes in the same package can reach
 * every field directly.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

/**
 * @描述：搜索结果列表-频道信息
 **/

public class SearchResultChannel implements Serializable,Cloneable {
	int id;
	String cityId;
	String cityName;
	String customerName;
	String logo;
	String customerTitle;
	String grade;
	/**
	 * isAuthorized and isSubscribed are ints rather than booleans, so both default to 0.
	 */
	int isAuthorized;
	int isSubscribed;
	boolean isPublic;
	String apiBaseUrl;
	String logoutNotifyUrl;
	String apiUdoUrl;

	public int getId() {
		return id;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getCustomerTitle() {
		return customerTitle;
	}

	public String getLogo() {
		return logo;
	}

	public int getIsAuthorized() {
		return isAuthorized;
	}

	public int getIsSubscribed() {
		return isSubscribed;
	}

	public void setIsSubscribed(int isSubscribed) {
		this.isSubscribed = isSubscribed;
	}

	public String getApiUdoUrl() {
		return apiUdoUrl;
	}

}

/*
 * Holds one advertisement URL that can only be read, since nothing in the class assigns it.
 */
package com.sydedor.commonschool.model;

public class Advertisement implements Cloneable{
	private String url;

	public String getUrl() {
		return url;
	}
}

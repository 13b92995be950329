package com.sydedor.commonschool.model;

/**
 * An image attached to a subjective answer: its server id and its URL (or a local path before
 * the page is reloaded).
 */
public class ImageModel {
	private String image_id;
	private String image_url;

	public ImageModel() {
	}

	public String getImage_id() {
		return image_id;
	}

	public void setImage_id(String image_id) {
		this.image_id = image_id;
	}

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}
}

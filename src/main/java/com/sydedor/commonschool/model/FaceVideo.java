package com.sydedor.commonschool.model;

/**
 * A teacher's video about one student's answer: played directly from video_url.
 */
public class FaceVideo {
	private String id;
	private String pic_url;
	private String title;
	private String time;
	private String video_url;

	public String getId() {
		return id;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getVideo_url() {
		return video_url;
	}
}

package com.sydedor.commonschool.model;

/**
 * An explanation video of a question: the video's business id (opens its detail screen), a
 * thumbnail, a title and its length.
 */
public class AnswerCardVideo {
	private String video_business_id;
	private String note_url;
	private String title;
	private String time;

	public String getVideo_business_id() {
		return video_business_id;
	}

	public String getNote_url() {
		return note_url;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}

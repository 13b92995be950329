/*
 * Holds the details of one question item: its ids and URLs, flags and counts kept as text, and a
 * list of AnswerCardVideo entries. It has only getters and setters. has_video and video_count are
 * stored apart from video_list, so nothing in this class keeps them in agreement with the list's
 * actual contents.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class QuestionDetails {

	private String item_id;
	private String item_url;
	/**
	 * has_video and is_collected are Strings rather than booleans, so any test on them compares
	 * text.
	 */
	private String has_video;
	private String is_collected;
	private String task_id;
	private String feedback;
	private String error_time;
	private String video_count;

	private String item_url_parse;
	/**
	 * Even though an empty list is the expected value when there are no videos, the field is null
	 * until setVideo_list is called, so readers should still check for null.
	 */
	private List<AnswerCardVideo> video_list; //":[ //视频集，若没有视频，传[]

	public String getHas_video() {
		return has_video;
	}

	public void setHas_video(String has_video) {
		this.has_video = has_video;
	}

	public String getItem_url_parse() {
		return item_url_parse;
	}

	public void setItem_url_parse(String item_url_parse) {
		this.item_url_parse = item_url_parse;
	}

	public String getVideo_count() {
		return video_count;
	}

	public void setVideo_count(String video_count) {
		this.video_count = video_count;
	}

	public String getTask_id() {
		return task_id;
	}
	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}
	public List<AnswerCardVideo> getVideo_list() {
		return video_list;
	}
	public void setVideo_list(List<AnswerCardVideo> video_list) {
		this.video_list = video_list;
	}
	public String getItem_id() {
		return item_id;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public String getItem_url() {
		return item_url;
	}

	public void setItem_url(String item_url) {
		this.item_url = item_url;
	}

	public String getIs_collected() {
		return is_collected;
	}
	public void setIs_collected(String is_collected) {
		this.is_collected = is_collected;
	}
	public String getFeedback() {
		return feedback;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public String getError_time() {
		return error_time;
	}
	public void setError_time(String error_time) {
		this.error_time = error_time;
	}
}

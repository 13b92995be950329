/*
 * Carries the summary of one homework assignment: its id, title and teacher, when it was due and
 * when it was actually done, and how many items there were. It also counts how many were right,
 * wrong or left unfinished, compares the user's time with the average, and holds the total score.
 * Every value is a String with a plain getter and setter. Nothing here checks that the right,
 * wrong and unfinished counts add up to the item total.
 */
package com.sydedor.commonschool.model;

public class HomeworkDetailsData {
	//	作业id
	private String homework_id;
	//	作业题目
	private String homework_title;
	//	老师名称
	private String teacher_name;
	//	应提交时间
	private String ought_submit_time;
	//	实际答题时间
	private String real_submit_time;
	//	作业总数
	private String item_total;
	// 做对的总个数
	private String right_total;
	// 做错的总个数
	private String wrong_total;
	// 共几道题没有完成
	private String unknown_total;
	// 我用时多少分钟
	private String user_duration;
	// 平均使用时间
	private String average_duration;
	// 总分
	private String homework_score;

	public String getHomework_id() {
		return homework_id;
	}

	public void setHomework_id(String homework_id) {
		this.homework_id = homework_id;
	}

	public String getHomework_title() {
		return homework_title;
	}

	public void setHomework_title(String homework_title) {
		this.homework_title = homework_title;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	/**
	 * The due time and the actual time are separate strings, and whether the work was late is not
	 * worked out here.
	 */
	public String getReal_submit_time() {
		return real_submit_time;
	}

	public void setReal_submit_time(String real_submit_time) {
		this.real_submit_time = real_submit_time;
	}

	public String getItem_total() {
		return item_total;
	}

	public void setItem_total(String item_total) {
		this.item_total = item_total;
	}

	public String getOught_submit_time() {
		return ought_submit_time;
	}

	public void setOught_submit_time(String ought_submit_time) {
		this.ought_submit_time = ought_submit_time;
	}

	public String getWrong_total() {
		return wrong_total;
	}

	public void setWrong_total(String wrong_total) {
		this.wrong_total = wrong_total;
	}

	public String getRight_total() {
		return right_total;
	}

	public void setRight_total(String right_total) {
		this.right_total = right_total;
	}

	public String getUnknown_total() {
		return unknown_total;
	}

	public void setUnknown_total(String unknown_total) {
		this.unknown_total = unknown_total;
	}

	public String getUser_duration() {
		return user_duration;
	}

	public void setUser_duration(String user_duration) {
		this.user_duration = user_duration;
	}

	public String getAverage_duration() {
		return average_duration;
	}

	public void setAverage_duration(String average_duration) {
		this.average_duration = average_duration;
	}

	/**
	 * The score is text, so the caller must parse it before ordering or summing scores.
	 */
	public String getHomework_score() {
		return homework_score;
	}

	public void setHomework_score(String homework_score) {
		this.homework_score = homework_score;
	}

	/**
	 * Lists all twelve fields in declaration order inside Data{...}, each value in single quotes;
	 * a null field prints as the text null, e.g. homework_id='null'.
	 */
	@Override
	public String toString() {
		return "Data{" +
				"homework_id='" + homework_id + '\'' +
				", homework_title='" + homework_title + '\'' +
				", teacher_name='" + teacher_name + '\'' +
				", ought_submit_time='" + ought_submit_time + '\'' +
				", real_submit_time='" + real_submit_time + '\'' +
				", item_total='" + item_total + '\'' +
				", right_total='" + right_total + '\'' +
				", wrong_total='" + wrong_total + '\'' +
				", unknown_total='" + unknown_total + '\'' +
				", user_duration='" + user_duration + '\'' +
				", average_duration='" + average_duration + '\'' +
				", homework_score='" + homework_score + '\'' +
				'}';
	}
}

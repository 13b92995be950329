/*
 * Summarises one finished practice session for a user in one course section: how many questions
 * were attempted and how many were answered correctly, the time taken and the correct rate. It
 * also holds the user's rank title and standing against other users, the course, chapter and
 * section labels, and the list of per-question cards. Only the two counts are ints; every other
 * value, rates and times included, is a String. Each field has a plain getter and setter and
 * nothing is derived, so whoever fills the report must set a correct_rate that matches correct_num
 * and practise_num.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class AnswerReport {


	private String id;//	答题session ID
	private String uid;//	用户ID
	private String course_id;//	课程ID
	private String section_id;//	章节id
	/**
	 * An int that stays 0 until set; with correct_num it is one of only two numeric fields, e.g. 7
	 * correct out of 10 practised.
	 */
	private int practise_num;//	本次练习目总数
	private String spend_time;//	本次练习总耗时
	private int correct_num;//	本次答题正确的总数
	private String create_time;//	创建时间
	private String correct_rate;//	正确率
	/**
	 * Raw and formatted times are separate fields: setting spend_time does not update
	 * spend_time_fmt, and the same holds for create_time and create_time_fmt, so each pair must be
	 * set together.
	 */
	private String spend_time_fmt;//	本次练习总耗时(格式化)
	private String create_time_fmt;//	创建时间(格式化)
	private String rank_level;//	用户称号
	private String total_rank;//	总排名
	/**
	 * Both win rates are strings that hold the share of other users beaten, one measured by
	 * correctness and one by time used.
	 */
	private String score_win_rate;//	正确率超过百分之多少的人
	private String spendtime_win_rate;//	用机率超过百分值多少的人
	private String course_name;//	课程名称
	private String chapter_name;
	private String section_name;
	private String chapter_seq;
	private String section_seq;
	/**
	 * The per-question entries of this session. The getter returns the stored list itself, not a
	 * copy, so changes made through it show up in this report.
	 */
	private List<AnswerCard> answer_list;

	public AnswerReport() {
		super();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}

	public int getPractise_num() {
		return practise_num;
	}

	public void setPractise_num(int practise_num) {
		this.practise_num = practise_num;
	}

	public String getSpend_time() {
		return spend_time;
	}

	public void setSpend_time(String spend_time) {
		this.spend_time = spend_time;
	}

	public int getCorrect_num() {
		return correct_num;
	}

	public void setCorrect_num(int correct_num) {
		this.correct_num = correct_num;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getCreate_time_fmt() {
		return create_time_fmt;
	}

	public void setCreate_time_fmt(String create_time_fmt) {
		this.create_time_fmt = create_time_fmt;
	}

	public String getCorrect_rate() {
		return correct_rate;
	}

	public void setCorrect_rate(String correct_rate) {
		this.correct_rate = correct_rate;
	}

	public String getSpend_time_fmt() {
		return spend_time_fmt;
	}

	public void setSpend_time_fmt(String spend_time_fmt) {
		this.spend_time_fmt = spend_time_fmt;
	}

	public String getScore_win_rate() {
		return score_win_rate;
	}

	public void setScore_win_rate(String score_win_rate) {
		this.score_win_rate = score_win_rate;
	}

	public String getSpendtime_win_rate() {
		return spendtime_win_rate;
	}

	public void setSpendtime_win_rate(String spendtime_win_rate) {
		this.spendtime_win_rate = spendtime_win_rate;
	}

	public String getRank_level() {
		return rank_level;
	}

	public void setRank_level(String rank_level) {
		this.rank_level = rank_level;
	}

	public String getTotal_rank() {
		return total_rank;
	}

	public void setTotal_rank(String total_rank) {
		this.total_rank = total_rank;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

	public String getChapter_name() {
		return chapter_name;
	}

	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}

	public String getChapter_seq() {
		return chapter_seq;
	}

	public void setChapter_seq(String chapter_seq) {
		this.chapter_seq = chapter_seq;
	}

	public String getSection_name() {
		return section_name;
	}

	public void setSection_name(String section_name) {
		this.section_name = section_name;
	}

	public String getSection_seq() {
		return section_seq;
	}

	public void setSection_seq(String section_seq) {
		this.section_seq = section_seq;
	}

	public List<AnswerCard> getAnswer_list() {
		return answer_list;
	}

	public void setAnswer_list(List<AnswerCard> answer_list) {
		this.answer_list = answer_list;
	}
}

/*
 * Carries the result of one question from a practice answer session: the option picked, whether it
 * was right, the time spent, how many users answered it and how many got it wrong, plus the
 * question's title, its place in the set and its explanation. Every value is held as a String,
 * counts and rates included, so callers parse any numbers themselves. The class only stores and
 * returns values through matching getters and setters, with no checks or conversions.
 */
package com.sydedor.commonschool.model;

public class AnswerAnalysis {

	private String answer_id;//	答题session ID
	private String correct_rate;//	正确率
	private String option_id;//	选项Id
	/**
	 * Per the field note this is the text "0" or "1", but nothing here checks it, so any other
	 * string passes through unchanged.
	 */
	private String is_correct;//	本题正误(0为错误，1为正确
	private String spend_time;//	本题练习耗时（秒）
	private String user_total;//	使用该选做过本题的用户总数
	private String most_wrong;//	此题中最容易错的题所用的总人数
	private String word;//	备注
	private String subject_id;//题目id
	private String subject_title;//题目标题
	private String subject_num;//总题目数
	/**
	 * Together with subject_num this places the question in its set, e.g. seq "3" of num "10";
	 * both stay strings and are never compared here.
	 */
	private String subject_seq;//当前题的序号
	private String node_parse;//	题目解析
	private String section_id;

	public String getCorrect_rate() {
		return correct_rate;
	}

	public void setCorrect_rate(String correct_rate) {
		this.correct_rate = correct_rate;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getOption_id() {
		return option_id;
	}

	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	public String getSpend_time() {
		return spend_time;
	}

	public void setSpend_time(String spend_time) {
		this.spend_time = spend_time;
	}

	public String getUser_total() {
		return user_total;
	}

	public void setUser_total(String user_total) {
		this.user_total = user_total;
	}

	public String getMost_wrong() {
		return most_wrong;
	}

	public void setMost_wrong(String most_wrong) {
		this.most_wrong = most_wrong;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(String subject_id) {
		this.subject_id = subject_id;
	}

	public String getSubject_title() {
		return subject_title;
	}

	public void setSubject_title(String subject_title) {
		this.subject_title = subject_title;
	}

	public String getSubject_seq() {
		return subject_seq;
	}

	public void setSubject_seq(String subject_seq) {
		this.subject_seq = subject_seq;
	}

	public String getNode_parse() {
		return node_parse;
	}

	public void setNode_parse(String node_parse) {
		this.node_parse = node_parse;
	}

	public String getSubject_num() {
		return subject_num;
	}

	public void setSubject_num(String subject_num) {
		this.subject_num = subject_num;
	}

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}
}

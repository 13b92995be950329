/*
 * Reports the result of one homework answer session: when it was answered and how long it took,
 * the overall and subjective correct rates and a total score. It also names the homework and task
 * it belongs to, gives the class rank and holds the per-question cards. All scalar values are
 * strings set and read through plain accessors. None of the rates is computed from item_info.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class HomeworkReport {
//	答题session ID
	private String answer_id;
//	做题时间
	private String answer_time;
//	做题耗时 秒
	private String total_cost;
//	正确率 正确的题/总题目 数
	private String correct_rate;
//	总分 总题*1分计算正确率
	private String all_correct_rate;
//	主观题得分 主观题正确率*1分
	private String subjective_correct_rate;
//	作业名
	private String homework_name;
//	任务Id
	private String task_id;
//	任务名
	private String task_name;
//	班级排名数字
	private String class_rank;
//	题目对应的信息
	private List<AnswerCard> item_info;

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getTask_name() {
		return task_name;
	}

	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}

	public String getSubjective_correct_rate() {
		return subjective_correct_rate;
	}

	public void setSubjective_correct_rate(String subjective_correct_rate) {
		this.subjective_correct_rate = subjective_correct_rate;
	}

	/**
	 * Per the field note the total counts one point per question, so 8 right out of 10 gives 8;
	 * the value is stored already computed.
	 */
	public String getAll_correct_rate() {
		return all_correct_rate;
	}

	public void setAll_correct_rate(String all_correct_rate) {
		this.all_correct_rate = all_correct_rate;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}

	public String getHomework_name() {
		return homework_name;
	}

	public void setHomework_name(String homework_name) {
		this.homework_name = homework_name;
	}

	public String getAnswer_time() {
		return answer_time;
	}

	public void setAnswer_time(String answer_time) {
		this.answer_time = answer_time;
	}

	public String getCorrect_rate() {
		return correct_rate;
	}

	public void setCorrect_rate(String correct_rate) {
		this.correct_rate = correct_rate;
	}

	public String getTotal_cost() {
		return total_cost;
	}

	public void setTotal_cost(String total_cost) {
		this.total_cost = total_cost;
	}

	public String getClass_rank() {
		return class_rank;
	}

	public void setClass_rank(String class_rank) {
		this.class_rank = class_rank;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this report.
	 */
	public List<AnswerCard> getItem_info() {
		return item_info;
	}

	public void setItem_info(List<AnswerCard> item_info) {
		this.item_info = item_info;
	}
}

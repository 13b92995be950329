package com.sydedor.commonschool.model;

/**
 * Reply envelope {code, msg, data} whose data is one question with its explanation.
 */
public class QuestionDetailsModel {
	private String code;
	private String msg;
	private QuestionDetails data;

	public QuestionDetails getData() {
		return data;
	}
}

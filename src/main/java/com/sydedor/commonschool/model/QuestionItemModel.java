package com.sydedor.commonschool.model;

/**
 * Reply envelope {code, msg, data} whose data is one homework question to answer.
 */
public class QuestionItemModel {
	private String code;
	private String msg;
	private QuestionItem data;

	public QuestionItem getData() {
		return data;
	}
}

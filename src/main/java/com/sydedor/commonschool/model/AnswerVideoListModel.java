package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply envelope {code, msg, data} whose data is the explanation videos of a question.
 */
public class AnswerVideoListModel {
	private String code;
	private String msg;
	private List<AnswerCardVideo> data;

	public List<AnswerCardVideo> getData() {
		return data;
	}
}

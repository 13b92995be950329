package com.sydedor.commonschool.model;

/**
 * Reply envelope {code, msg, data} whose data is the grading of one subjective answer.
 */
public class SubjectAnswerResult {
	private String code;
	private String msg;
	private SubjectItemAnswer data;

	public SubjectItemAnswer getData() {
		return data;
	}
}

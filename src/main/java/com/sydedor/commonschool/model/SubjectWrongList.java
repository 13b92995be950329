package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply envelope {code, msg, data} whose data is the subjects of the wrong-question book.
 */
public class SubjectWrongList {
	private String code;
	private String msg;
	private List<SubjectWrong> data;

	public List<SubjectWrong> getData() {
		return data;
	}
}

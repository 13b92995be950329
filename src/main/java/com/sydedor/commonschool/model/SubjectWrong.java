package com.sydedor.commonschool.model;

/**
 * One subject of the wrong-question book and how many questions it holds.
 */
public class SubjectWrong {
	private String subject_id;
	private String subject_name;
	private int totalcount;

	public String getSubject_id() {
		return subject_id;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public int getTotalcount() {
		return totalcount;
	}
}

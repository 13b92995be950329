/*
 * One practice question as shown to the user: its id and title, its position and the total count
 * in its section, the sequence numbers of the previous and next questions, and its options. All
 * positions are strings and none is derived here. So prev_seq and nex_seq hold whatever was
 * supplied, not values worked out from subject_seq.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class ExerciseQuestion {

	private String subject_id;
	private String subject_title;
	private String subject_seq;
	private String subject_num;
	private String section_id;
	private String prev_seq;
	private String nex_seq;

	/**
	 * The getter returns the stored option list itself, not a copy.
	 */
	private List<ExerciseOption> option_list;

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

	public String getPrev_seq() {
		return prev_seq;
	}

	public void setPrev_seq(String prev_seq) {
		this.prev_seq = prev_seq;
	}

	public String getNex_seq() {
		return nex_seq;
	}

	public void setNex_seq(String nex_seq) {
		this.nex_seq = nex_seq;
	}

	public List<ExerciseOption> getOption_list() {
		return option_list;
	}

	public void setOption_list(List<ExerciseOption> option_list) {
		this.option_list = option_list;
	}
}

package com.sydedor.commonschool.model;

/**
 * Reply envelope {code, msg, data} whose data is a homework report.
 */
public class HomeworkReportModel {
	private String code;
	private String msg;
	private HomeworkReport data;

	public HomeworkReport getData() {
		return data;
	}
}

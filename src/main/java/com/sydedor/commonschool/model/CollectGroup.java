package com.sydedor.commonschool.model;

/**
 * A collection group of the user; checked is 1 when the question being collected is already in
 * it.
 */
public class CollectGroup {
	private String group_id;
	private String group_name;
	private int checked;

	public CollectGroup() {
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public int getChecked() {
		return checked;
	}
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply envelope {code, msg, data} whose data is the user's collection groups.
 */
public class CollectGroupModel {
	private String code;
	private String msg;
	private List<CollectGroup> data;

	public List<CollectGroup> getData() {
		return data;
	}
}

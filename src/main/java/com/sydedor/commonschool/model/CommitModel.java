package com.sydedor.commonschool.model;

/**
 * One answered question as sent in the "answer" parameter of a homework submit; the field names
 * are the JSON keys.
 */
public class CommitModel {
	private String item_id;
	private String item_type;
	private String item_cost;
	private String item_reply_answer;
	private String is_correct;
	private String isDo;

	public CommitModel() {
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}

	public void setItem_cost(String item_cost) {
		this.item_cost = item_cost;
	}

	public void setItem_reply_answer(String item_reply_answer) {
		this.item_reply_answer = item_reply_answer;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	public void setIsDo(String isDo) {
		this.isDo = isDo;
	}
}

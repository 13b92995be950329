/*
 * Holds one homework question together with a user's attempt at it: type fields, the user's option
 * id and the standard option id, the option and image lists, and status values. It has only
 * getters and setters, with no logic comparing the user's answer to the standard one. has_do is
 * the only boolean; the other status values, is_error and selector_do, are text.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class QuestionItem {
	private String type_name;
	private String type;
	private boolean has_do;
	private String user_option_id;
	private String standard_option_id;
	private String item_id;
	private String subject_url;
	private List<QuesMode> option_list;
	/**
	 * Read and written through getImage_list and setImage_list, so the property name seen through
	 * the accessors differs from this field name.
	 */
	private List<ImageModel> images;
	private String homework_id;
	private String answer_id;
	private String selector_do;

	/**
	 * These accessors come before the declaration of is_error, which Java allows for fields used
	 * inside methods.
	 */
	public String getIs_error() {
		return is_error;
	}

	public void setIs_error(String is_error) {
		this.is_error = is_error;
	}

	private String is_error;

	public String getSelector_do() {
		return selector_do;
	}

	public void setSelector_do(String selector_do) {
		this.selector_do = selector_do;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getHomework_id() {
		return homework_id;
	}

	public void setHomework_id(String homework_id) {
		this.homework_id = homework_id;
	}

	public String getSubject_url() {
		return subject_url;
	}

	public void setSubject_url(String subject_url) {
		this.subject_url = subject_url;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<QuesMode> getOption_list() {
		return option_list;
	}

	public void setOption_list(List<QuesMode> option_list) {
		this.option_list = option_list;
	}

	/**
	 * Returns the images field even though the accessor is named after image_list.
	 */
	public List<ImageModel> getImage_list() {
		return images;
	}

	public void setImage_list(List<ImageModel> images) {
		this.images = images;
	}

	public boolean isHas_do() {
		return has_do;
	}

	public void setHas_do(boolean has_do) {
		this.has_do = has_do;
	}

	public String getUser_option_id() {
		return user_option_id;
	}

	public void setUser_option_id(String user_option_id) {
		this.user_option_id = user_option_id;
	}

	public String getStandard_option_id() {
		return standard_option_id;
	}

	public void setStandard_option_id(String standard_option_id) {
		this.standard_option_id = standard_option_id;
	}

	public String getAnswer_id() {
		return answer_id;
	}

	public void setAnswer_id(String answer_id) {
		this.answer_id = answer_id;
	}
}

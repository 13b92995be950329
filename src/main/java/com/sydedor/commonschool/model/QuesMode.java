/*
 * Describes one entry in a question's option list or image list: an identifier, a letter, a title,
 * text content, an image URL and several UI state values. It has plain getters and setters with no
 * logic across fields. isSelected, notSelected and unKnown are separate ints, each set on its own,
 * so callers must keep them consistent with one another.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

public class QuesMode implements Serializable {
	private String id;
	private String letter_seq;
	private String title;
	private boolean isremove;
	private String url;
	private int checked;

	private int isSelected;//1选中 0否
	private int notSelected;//1选中 0否
	private int unKnown;//1选中 0否
	/**
	 * Defaults to false until setNoTouch is called.
	 */
	private boolean noTouch;
	private String content;

	public String getId() {
		return id;
	}


	public String getTitle() {
		return title;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public int getIsSelected() {
		return isSelected;
	}


	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}


	public int getNotSelected() {
		return notSelected;
	}


	public void setNotSelected(int notSelected) {
		this.notSelected = notSelected;
	}


	public int getUnKnown() {
		return unKnown;
	}


	public void setUnKnown(int unKnown) {
		this.unKnown = unKnown;
	}


	public boolean isNoTouch() {
		return noTouch;
	}


	public void setNoTouch(boolean noTouch) {
		this.noTouch = noTouch;
	}


	public boolean isIsremove() {
		return isremove;
	}


	public void setIsremove(boolean isremove) {
		this.isremove = isremove;
	}


	public int getChecked() {
		return checked;
	}


	public void setChecked(int checked) {
		this.checked = checked;
	}

	public String getLetter_seq() {
		return letter_seq;
	}


	public void setLetter_seq(String letter_seq) {
		this.letter_seq = letter_seq;
	}


	public String getContent() {
		return content;
	}


	public void setContent(String content) {
		this.content = content;
	}


	/**
	 * Returns the same field as isIsremove, so the one flag is reachable under two accessor names.
	 */
	public boolean isremove() {
		return isremove;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

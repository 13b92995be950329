/*
 * Caches one grid tile's child views together with the subject id and question count bound to it.
 * The adapter stores it as the view tag, and the click listener reads it back.
 */
package com.sydedor.commonschool.topic;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectViewHolder {

	final WrongTopicFragment fragment;

	private ImageView iconView;
	private ImageView bottomBgView;

	/**
	 * Sent as the SUBJECT_ID extra when the tile is tapped.
	 */
	private String subjectId;

	private TextView subjectView;

	/**
	 * A value of zero makes a tap show a toast instead of opening the detail screen.
	 */
	private int questionCount;

    SubjectViewHolder(WrongTopicFragment fragment) {
        this.fragment = fragment;
    }

    public int getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(int questionCount) {
		this.questionCount = questionCount;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void setIconView(ImageView iconView) {
		this.iconView = iconView;
	}

	public void setBottomBgView(ImageView bottomBgView) {
		this.bottomBgView = bottomBgView;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public TextView getSubjectView() {
		return subjectView;
	}

	public void setSubjectView(TextView subjectView) {
		this.subjectView = subjectView;
	}

}

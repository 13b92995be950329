/*
 * Holds a user's answer state for one item: the reply text, done and correct values kept as text,
 * and a list of FaceVideo entries. The class does not check which of these members are filled for
 * a given kind of list.
 */
package com.sydedor.commonschool.model;

import java.util.List;

public class SubjectItemAnswer {
	private String item_reply_answer;
	/**
	 * isDo and is_correct are Strings, so checks compare text, and both are null until set.
	 */
	private String isDo;
	private String is_correct;

	private List<FaceVideo> face_videos; //":[ //随堂测列表，如果没有答案则为错题本列表 ]


	/**  只有错题本列表才有  **/
	public String getItem_reply_answer() {
		return item_reply_answer;
	}

	public void setItem_reply_answer(String item_reply_answer) {
		this.item_reply_answer = item_reply_answer;
	}

	public String getIsDo() {
		return isDo;
	}

	public void setIsDo(String isDo) {
		this.isDo = isDo;
	}

	public String getIs_correct() {
		return is_correct;
	}

	public void setIs_correct(String is_correct) {
		this.is_correct = is_correct;
	}

	/** 只有随堂测列表才有 **/

	public List<FaceVideo> getFace_videos() {
		return face_videos;
	}

	public void setFace_videos(List<FaceVideo> face_videos) {
		this.face_videos = face_videos;
	}
}

package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * One question's cell on an answer card. correct: "-1" not done, "0" wrong, "1" right (or done),
 * "2" waiting for review, "-4" unknown. Serializable, because a list of cards travels as an
 * intent extra.
 */
public class AnswerCard implements Serializable {
	private String id;
	/** "1" objective, "0" subjective. */
	private String type;
	private String correct;
	/** "1" when the teacher recorded a face video for this question. */
	private String exist_face_video;
	private String item_url;
	/** The key is spelled "iamges" in the server's JSON. */
	private List<String> iamges;
	/** Client side only: iamges joined with "_", for passing on to the review screen. */
	private String iamges_list;
	private String item_reply_answer;
	/** Course practice cards: the explanation video and the question's number. */
	private String video_id;
	private String seq;

	public AnswerCard() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public String getCorrect() {
		return correct;
	}

	public void setCorrect(String correct) {
		this.correct = correct;
	}

	public String getExist_face_video() {
		return exist_face_video;
	}

	public String getItem_url() {
		return item_url;
	}

	public List<String> getIamges() {
		return iamges;
	}

	public String getIamges_list() {
		return iamges_list;
	}

	public void setIamges_list(String iamges_list) {
		this.iamges_list = iamges_list;
	}

	public String getItem_reply_answer() {
		return item_reply_answer;
	}

	public String getVideo_id() {
		return video_id;
	}

	public String getSeq() {
		return seq;
	}
}

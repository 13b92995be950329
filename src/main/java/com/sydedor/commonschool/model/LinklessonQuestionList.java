/*
 * Holds one question of a lesson section, with fields named after keys of a JSON record: its
 * identity, its links to the neighbouring questions, its option and answer lists, its type and its
 * text answer. The class has only getters and setters, so the meaning of each value depends on
 * whoever fills it. It implements Serializable, and so does QuesMode, the element type of both
 * lists.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every scalar is a String, even where the sample values are numbers, so sequence numbers must be
 * parsed before any arithmetic and the end marker must be compared as text.
 */
public class LinklessonQuestionList implements Serializable {
	
	private String subject_id; //":2750, //题目id
	private String subject_title; //":"摘要", //标题
	private String subject_seq; //":1, //题目序号
	private String subject_num;
	private String section_id; //":21, //节id
	private String prev_seq; //":-1, //前题目的序号，首题为-1
	private String nex_seq; //":2, //后题目的序号，末题为-1
	/**
	 * Both this list and image_list use QuesMode: options fill content and letter_seq, while
	 * answer images fill title, id and url.
	 */
	private List<QuesMode> option_list; //":[
            //题目选项列表，如为画图或板书题则为空
//        {
//            "url": ", //选项图片
//            "content": "主动性", //选项的文本
//            "letter_seq": "A" //选项序号
//        }
//    ]
	private String url; //":"questionimg/question_21_1.png", //题目的图片
	private List<QuesMode> image_list; //":[ //答案集
//        {
//            "title": "下列哪一项不是概述的宗旨?_微信图片_造字工房悦圆（非商用）·附件.png", //图片名
//            "id": "", //图片地址
//            "url": "", //文本答案
//        }
//    ]
	private String ques_type; //":"1", //题目类型 1:非选择题 2:单选 3:单选+填空 4:绘图或板书题
	private String text_answer; //":"a", //文本的答案，图片答案在image_list里面
	private String video_id;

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

	public List<QuesMode> getOption_list() {
		return option_list;
	}

	public void setOption_list(List<QuesMode> option_list) {
		this.option_list = option_list;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<QuesMode> getImage_list() {
		return image_list;
	}

	public void setImage_list(List<QuesMode> image_list) {
		this.image_list = image_list;
	}

	public String getQues_type() {
		return ques_type;
	}

	public void setQues_type(String ques_type) {
		this.ques_type = ques_type;
	}

	public String getText_answer() {
		return text_answer;
	}

	public void setText_answer(String text_answer) {
		this.text_answer = text_answer;
	}

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}
}

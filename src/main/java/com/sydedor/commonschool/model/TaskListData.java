/*
 * Holds one task-sheet entry from search results, with teacher details, counts and a progress
 * value. teacher_id and teacher_avatar have no getters. is_practise is the only field with a
 * setter, although classes in the same package can reach every field directly.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;

/**
 * @描述：搜索结果列表-任务单信息
 **/

public class TaskListData implements Serializable,Cloneable {
	int id;
	String name;
	String teacher_id;
	String teacher_name;
	String teacher_avatar;
	int type;
	String video_time;
	int view_num;
	int note_num;
	int item_number;
	int is_practise;
	int finished;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getVideo_time() {
		return video_time;
	}

	public int getView_num() {
		return view_num;
	}

	public int getNote_num() {
		return note_num;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public int getItem_number() {
		return item_number;
	}

	public int getFinished() {
		return finished;
	}

	/**
	 * True only when type equals 1; any other value, including the default 0, counts as not a
	 * video.
	 */
	public boolean isVideo() {
		return 1 == type;
	}

	public int getIs_practise() {
		return is_practise;
	}

	public void setIs_practise(int is_practise) {
		this.is_practise = is_practise;
	}

}

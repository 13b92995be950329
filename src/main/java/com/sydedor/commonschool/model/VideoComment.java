package com.sydedor.commonschool.model;

import java.io.Serializable;

/**
 * A comment in a question-comment thread: the thread's head (passed to the thread screen as
 * VIDEO_COMMENT) or one of its replies (data[] of the thread's page). Field names are the JSON
 * keys. content_type: 0 text, 1 voice, 2 video, 3 image; file_url is the voice, video or image,
 * file_url_small the image's thumbnail; time is the voice length. question_id is the comment's id
 * (the paging cursor too). type and groupTitle are local: a row of type -3 is a group header.
 */
public class VideoComment implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;
    private String groupTitle;
    private String question_id;
    private String user_id;
    private String user_name;
    private String avator;
    private String create_time;
    private int content_type;
    private String content;
    private String file_url;
    private String file_url_small;
    private String time;
    private int is_like;
    private int like_num;
    private int comment_num;

    public VideoComment() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_url_small() {
        return file_url_small;
    }

    public void setFile_url_small(String file_url_small) {
        this.file_url_small = file_url_small;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }
}

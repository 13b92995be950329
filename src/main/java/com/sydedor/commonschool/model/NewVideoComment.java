package com.sydedor.commonschool.model;

import java.util.List;

/**
 * One comment on a video's detail page, an item of data[] in the comment list. Field names are the
 * JSON keys. comment_type: 1 text, 2 images, 3 video, 4 voice. to_user_name is set on a reply.
 * user_id is the viewer the list was loaded for (a comment whose from_user_id equals it is the
 * viewer's own). sec/inc are the paging cursor of the next page. type and groupTitle are local: a
 * row of type -3 is a group header.
 */
public class NewVideoComment {
    private int type;
    private String groupTitle;
    private String comment_id;
    private int comment_type;
    private String create_time;
    private String video_play_time;
    private String from_user_id;
    private String from_user_name;
    private String from_user_thumb;
    private String to_user_name;
    private List<String> comment_content;
    private List<ImageUrlMode> image_url;
    /** Voice length in seconds. */
    private String time;
    private String audio_url;
    private String video_url;
    private int comment_num;
    private int like_num;
    private int is_like;
    private String user_id;
    private String sec;
    private String inc;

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

    public String getComment_id() {
        return comment_id;
    }

    public int getComment_type() {
        return comment_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    /** "hh:mm:ss" in the video, or "" / "0" when the comment is not tied to a time. */
    public String getVideo_play_time() {
        return video_play_time == null ? "" : video_play_time;
    }

    public String getFrom_user_id() {
        return from_user_id;
    }

    public String getFrom_user_name() {
        return from_user_name;
    }

    public String getFrom_user_thumb() {
        return from_user_thumb;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public List<String> getComment_content() {
        return comment_content;
    }

    public List<ImageUrlMode> getImage_url() {
        return image_url;
    }

    public String getTime() {
        return time;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSec() {
        return sec;
    }

    public String getInc() {
        return inc;
    }
}

package com.sydedor.commonschool.model;

/**
 * One row of the student's task list (Sso/Task/StuGetTaskList). type_id "0" is a date header row
 * showing create_time; "1" is a homework, anything else a video. task_state "1" open, "2" done,
 * other values closed. timestamp is the paging cursor of the next page.
 */
public class MyTask {
    private String type_id;
    private String type_name;
    private String create_time;
    private String task_deadline;
    private String task_name;
    private String task_state;
    private String sub_name;
    private String sub_id;
    private String item_num;
    private String answer_id;
    private String task_id;
    private String is_display;
    private String video_business_id;
    private String timestamp;

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTask_deadline() {
        return task_deadline;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getTask_state() {
        return task_state;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getItem_num() {
        return item_num;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getIs_display() {
        return is_display;
    }

    public String getVideo_business_id() {
        return video_business_id;
    }

    public String getTimestamp() {
        return timestamp;
    }
}

package com.sydedor.commonschool.model;

import java.util.List;

/**
 * Reply of the task list request: {code, msg, data: [MyTask]}.
 */
public class MyTaskList {
    private String code;
    private String msg;
    private List<MyTask> data;

    public List<MyTask> getData() {
        return data;
    }
}

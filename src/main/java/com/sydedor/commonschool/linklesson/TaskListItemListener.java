package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.TaskListData;

/**
 * Interface definition for a callback to be invoked when a {@link
 * TaskListData} is clicked.
 */
public interface TaskListItemListener {

    /**
     * Informs the listener that the user clicks on a task
     *
     * @param model {@link TaskListData}
     */
    void onTaskClick(TaskListData model);

}

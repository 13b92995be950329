/*
 * Gson type token for ModelGenericList<TaskListData>, letting fromJson build the generic element
 * type despite erasure.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ModelGenericList;
import com.sydedor.commonschool.model.TaskListData;

class TaskListTypeToken extends com.google.gson.reflect.TypeToken<ModelGenericList<TaskListData>>{

    final TaskListResponseHandler handler;

    TaskListTypeToken(final TaskListResponseHandler handler) {
        this.handler = handler;
    }
}

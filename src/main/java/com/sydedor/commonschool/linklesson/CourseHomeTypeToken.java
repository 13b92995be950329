/*
 * Captures the generic type ModelGenericItem<CourseHomeData> for Gson parsing in
 * CourseHomeResponseHandler. The stored handler is not read here.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.CourseHomeData;
import com.sydedor.commonschool.model.ModelGenericItem;

class CourseHomeTypeToken extends com.google.gson.reflect.TypeToken<ModelGenericItem<CourseHomeData>> {

    final CourseHomeResponseHandler handler;

    CourseHomeTypeToken(CourseHomeResponseHandler handler) {
        this.handler = handler;
    }
}

/*
 * Subclass that lets Gson recover the generic type ModelGenericList<ListItem> through TypeToken;
 * it keeps a reference to the ListDataSource passed in.
 */
package com.sydedor.commonschool.testpackage;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericList;

/**
 * http 请求响应实体类的Type适配
 *
 */
class ModelListTypeToken extends TypeToken<ModelGenericList<ListItem>> {
    final ListDataSource outer;

    ModelListTypeToken(ListDataSource ref) {
        outer = ref;
    }
}

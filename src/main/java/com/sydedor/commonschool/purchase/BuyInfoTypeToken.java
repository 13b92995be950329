/*
 * Subclass of Gson's TypeToken that keeps the generic type ModelGenericItem<BuyCourseInfo> for
 * parsing the course-list reply.
 */
package com.sydedor.commonschool.purchase;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.model.ModelGenericItem;

class BuyInfoTypeToken extends TypeToken<ModelGenericItem<BuyCourseModel.BuyCourseInfo>> {
    final BuyListCallback parent;

    BuyInfoTypeToken(BuyListCallback buyListCallback) {
        this.parent = buyListCallback;
    }
}

package com.sydedor.commonschool.purchase;

import com.google.a.c.a;
import com.sydedor.commonschool.model.BuyCourseModel;
import com.sydedor.commonschool.model.ModelGenericItem;

/**
 * The type argument must match the model that BuyListCallback casts its parsed reply to.
 */
class BuyInfoTypeToken extends a<ModelGenericItem<BuyCourseModel.BuyCourseInfo>> {
    final BuyListCallback parent;

    BuyInfoTypeToken(BuyListCallback buyListCallback) {
        this.parent = buyListCallback;
    }
}

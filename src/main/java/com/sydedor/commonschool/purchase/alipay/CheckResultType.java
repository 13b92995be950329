/*
 * Gson TypeToken subclass that captures ModelGenericItem<PayResultAlipay>, so
 * CheckResultCallback's fromJson call keeps the nested type.
 */
package com.sydedor.commonschool.purchase.alipay;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResultAlipay;

class CheckResultType extends TypeToken<ModelGenericItem<PayResultAlipay>> {

    final CheckResultCallback callback;

    CheckResultType(CheckResultCallback callback) {
        super();
        this.callback = callback;
    }
}

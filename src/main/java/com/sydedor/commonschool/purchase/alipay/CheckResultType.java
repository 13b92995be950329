package com.sydedor.commonschool.purchase.alipay;

import com.google.a.c.a;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResultAlipay;

/**
 * Holds the generic type ModelGenericItem<PayResultAlipay> that fromJson parses into.
 */
class CheckResultType extends a<ModelGenericItem<PayResultAlipay>> {

    final CheckResultCallback callback;

    CheckResultType(CheckResultCallback callback) {
        super();
        this.callback = callback;
    }
}

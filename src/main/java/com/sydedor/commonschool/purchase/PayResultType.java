package com.sydedor.commonschool.purchase;

import com.google.a.c.a;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResult;

/**
 * Holds the generic type ModelGenericItem<PayResult> that fromJson parses into.
 */
class PayResultType extends a<ModelGenericItem<PayResult>> {

    final PayCallback2 callback;

    PayResultType(PayCallback2 callback) {
        super();
        this.callback = callback;
    }
}

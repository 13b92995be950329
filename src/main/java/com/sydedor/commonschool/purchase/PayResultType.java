package com.sydedor.commonschool.purchase;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PayResult;

/**
 * Gson TypeToken subclass that captures ModelGenericItem<PayResult> at runtime, so
 * ChargeAlipayCallback can deserialize the pay reply with its generic parameter intact.
 */
class PayResultType extends TypeToken<ModelGenericItem<PayResult>> {

    final ChargeAlipayCallback callback;

    PayResultType(ChargeAlipayCallback callback) {
        super();
        this.callback = callback;
    }
}

package com.sydedor.commonschool.purchase;

import com.google.a.c.a;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;

/**
 * Holds the generic type ModelGenericList<ChargeOption>; its b() result is passed to fromJson.
 */
class ChargeOptionsType extends a<ModelGenericList<ChargeOption>> {

    final ChargeOptionsCallback callback;

    ChargeOptionsType(ChargeOptionsCallback callback) {
        super();
        this.callback = callback;
    }
}

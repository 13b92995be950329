/*
 * Gson TypeToken subclass that captures ModelGenericList<ChargeOption> at runtime, so
 * ChargeOptionsCallback can deserialize the reply with its generic parameter intact.
 */
package com.sydedor.commonschool.purchase;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;

class ChargeOptionsType extends TypeToken<ModelGenericList<ChargeOption>> {

    final ChargeOptionsCallback callback;

    ChargeOptionsType(ChargeOptionsCallback callback) {
        super();
        this.callback = callback;
    }
}

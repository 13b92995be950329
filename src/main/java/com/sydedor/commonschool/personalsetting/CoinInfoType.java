package com.sydedor.commonschool.personalsetting;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;

/**
 * Holds the generic type ModelGenericList<ChargeOption> that CoinInfoCallback parses into.
 */
class CoinInfoType extends TypeToken<ModelGenericList<ChargeOption>> {
    final CoinInfoCallback callback;

    CoinInfoType(CoinInfoCallback callback) {
        this.callback = callback;
    }
}

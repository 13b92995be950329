package com.sydedor.commonschool.personalsetting;

import com.google.a.c.a;
import com.sydedor.commonschool.model.ChargeOption;
import com.sydedor.commonschool.model.ModelGenericList;

/**
 * Holds the generic type ModelGenericList<ChargeOption> that CoinInfoCallback parses into.
 */
class CoinInfoType extends a<ModelGenericList<ChargeOption>> {
    final CoinInfoCallback callback;

    CoinInfoType(CoinInfoCallback callback) {
        this.callback = callback;
    }
}

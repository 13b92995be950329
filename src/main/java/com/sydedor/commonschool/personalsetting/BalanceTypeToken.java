package com.sydedor.commonschool.personalsetting;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;

/**
 * Holds the generic type ModelGenericItem<PersonalBalance> that BalanceCallback parses into.
 */
class BalanceTypeToken extends TypeToken<ModelGenericItem<PersonalBalance>> {
    final BalanceCallback callback;

    BalanceTypeToken(BalanceCallback callback) {
        this.callback = callback;
    }
}

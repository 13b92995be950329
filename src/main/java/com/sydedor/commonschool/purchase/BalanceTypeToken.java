package com.sydedor.commonschool.purchase;

import com.google.a.c.a;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;

/**
 * The type argument must match the model that BalanceCallback casts its parsed reply to.
 */
class BalanceTypeToken extends a<ModelGenericItem<PersonalBalance>> {
    final BalanceCallback parent;

    BalanceTypeToken(BalanceCallback balanceCallback) {
        this.parent = balanceCallback;
    }
}

/*
 * Subclass of Gson's TypeToken that keeps the full generic type ModelGenericItem<PersonalBalance>
 * for parsing the balance reply.
 */
package com.sydedor.commonschool.purchase;

import com.google.gson.reflect.TypeToken;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;

class BalanceTypeToken extends TypeToken<ModelGenericItem<PersonalBalance>> {
    final BalanceCallback parent;

    BalanceTypeToken(BalanceCallback balanceCallback) {
        this.parent = balanceCallback;
    }
}

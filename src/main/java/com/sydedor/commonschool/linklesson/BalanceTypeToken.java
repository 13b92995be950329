/*
 * Captures the generic type ModelGenericItem<PersonalBalance> for Gson parsing in
 * BalanceResponseHandler. The stored handler is not read here.
 */
package com.sydedor.commonschool.linklesson;

import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;

class BalanceTypeToken extends com.google.gson.reflect.TypeToken<ModelGenericItem<PersonalBalance>> {

    final BalanceResponseHandler handler;

    BalanceTypeToken(BalanceResponseHandler handler) {
        this.handler = handler;
    }
}

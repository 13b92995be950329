package com.sydedor.commonschool.activities;

import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.model.PersonalBalance;

class PersonalBalanceTypeToken extends com.google.gson.reflect.TypeToken<ModelGenericItem<PersonalBalance>> {

    final BalanceResponseHandler balanceHandler;

    PersonalBalanceTypeToken(BalanceResponseHandler balanceHandler) {
        this.balanceHandler = balanceHandler;
    }
}

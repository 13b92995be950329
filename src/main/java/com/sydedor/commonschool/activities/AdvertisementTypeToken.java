package com.sydedor.commonschool.activities;

import com.sydedor.commonschool.model.Advertisement;
import com.sydedor.commonschool.model.ModelGenericItem;

class AdvertisementTypeToken extends com.google.gson.reflect.TypeToken<ModelGenericItem<Advertisement>> {

    final AdvertiseResponseHandler handler;

    AdvertisementTypeToken(AdvertiseResponseHandler handler) {
        this.handler = handler;
    }
}

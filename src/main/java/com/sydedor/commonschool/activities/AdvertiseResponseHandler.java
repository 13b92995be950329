package com.sydedor.commonschool.activities;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.Advertisement;
import com.sydedor.commonschool.model.ModelGenericItem;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

/**
 * Loads advertise content.
 */
class AdvertiseResponseHandler extends JsonResponseHandler {

    private final AdvertiseActivity activity;

    AdvertiseResponseHandler(AdvertiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String response, String message) {
        Logger.error("AdvertiseActivity","var3 = "+response);
        ModelGenericItem<Advertisement> data = (ModelGenericItem<Advertisement>)this.fromJson(response, (new AdvertisementTypeToken(this)).getType());
        Advertisement advertisement = data.getData();
        if (advertisement == null) {
            return;
        }
        activity.webView.loadUrl(advertisement.getUrl());
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String message) {
        Logger.error("AdvertiseActivity","var4 = "+message);
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        Logger.error("AdvertiseActivity","var4 = "+throwable);
    }
}

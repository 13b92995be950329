/*
 * Handles the reply to an address-list request for one level of a province, city and district
 * chooser. Level 0 fills the province list, level 1 the city list and level 2 the district list,
 * each held on AddressChoseActivity and pushed into its shared adapter. When the server returns no
 * entries, the chooser goes no deeper and saves the address picked so far through saveAddress.
 * Failures and error messages are only logged.
 */
package com.sydedor.commonschool.personalsetting;

import com.google.gson.Gson;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AddressList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class AddressCallback extends JsonResponseHandler {
    final AddressChoseActivity activity;
    /**
     * Values 0, 1 and 2 choose which activity list the reply replaces; any other value updates no
     * list but still refreshes the adapter.
     */
    final int level;

    AddressCallback(AddressChoseActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMsg) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity onSuccess" + responseString);
        Gson gson = new Gson();
        AddressList addressList = gson.fromJson(responseString, AddressList.class);
        // An empty reply means the chosen parent has no children; for example, a level 1 request
        // that returns no cities saves the province alone.
        if (addressList.getData().size() != 0) {
            switch (level) {
                case 0:
                    // The old list is cleared, then the field is pointed at the parsed list and
                    // that list is handed to the adapter, which keeps whichever list it was last
                    // given.
                    activity.provinces.clear();
                    activity.provinces = addressList.getData();
                    activity.adapter.setAddresses(activity.provinces);
                    break;

                case 1:
                    activity.cities.clear();
                    activity.cities = addressList.getData();
                    activity.adapter.setAddresses(activity.cities);
                    break;

                case 2:
                    activity.districts.clear();
                    activity.districts = addressList.getData();
                    activity.adapter.setAddresses(activity.districts);
                    break;
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            // The else branch covers every level except 1. For level 2 it saves the province and
            // city with no district.
            if (level == 1) {
                activity.saveAddress(activity.provinces.get(activity.provinceIndex), null, null);
            } else {
                activity.saveAddress(activity.provinces.get(activity.provinceIndex), activity.cities.get(activity.cityIndex), null);
            }
        }
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity onError" + responseString);
    }
}

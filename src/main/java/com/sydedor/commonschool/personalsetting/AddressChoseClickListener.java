/*
 * Moves the chooser one level deeper on each row tap. A province tap records its index and
 * requests that province's cities, and a city tap records its index and requests districts. A
 * district tap saves the full three-part address. currentLevel is advanced before requestAddresses
 * is called, so the request carries the new level, and the stored indexes let AddressCallback and
 * saveAddress find the earlier picks.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;

class AddressChoseClickListener implements OnAddressClickListener {
    final AddressChoseActivity activity;

    AddressChoseClickListener(AddressChoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (activity.currentLevel) {
            case 0:
                activity.provinceIndex = position;
                activity.currentLevel = 1;
                activity.requestAddresses(activity.provinces.get(position).getId(), activity.currentLevel);
                activity.selectionText.setText("");
                break;

            case 1:
                activity.cityIndex = position;
                activity.currentLevel = 2;
                activity.requestAddresses(activity.cities.get(position).getId(), activity.currentLevel);
                activity.selectionText.setText("");
                break;

            case 2:
                activity.districtIndex = position;
                activity.saveAddress(activity.provinces.get(activity.provinceIndex), activity.cities.get(activity.cityIndex), activity.districts.get(activity.districtIndex));
                break;
        }
    }
}

/*
 * Completes the address chooser once the server accepts the chosen address. It joins the province,
 * city and district names into one string and writes it to the local Account row for the current
 * account name through LitePal. It then returns the string to the calling activity as the
 * "address" extra with RESULT_OK and closes the chooser. Failures and error messages are only
 * logged and leave the chooser open.
 */
package com.sydedor.commonschool.personalsetting;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.Toast;

import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.model.AddressList;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;
import org.litepal.crud.DataSupport;

class AddressSaveCallback extends JsonResponseHandler {
    final AddressChoseActivity activity;
    /**
     * City and district may be null when the chosen province or city has no further level.
     */
    final AddressList.Address province, city, district;

    AddressSaveCallback(AddressChoseActivity activity, AddressList.Address province,
                        AddressList.Address city,
                        AddressList.Address district) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity->setPersonFile->onFailure" + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String resultMsg) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity->setPersonFile->onSuccess" + responseString);
        Toast.makeText(activity, resultMsg, Toast.LENGTH_SHORT).show();
        ContentValues values = new ContentValues();
        // Null parts add nothing and names join with no separator; for example, province "A", city
        // "B" and a null district give "AB".
        String address = (province == null ? "" : province.getName()) + (city == null ? "" : city.getName()) +
                (district == null ? "" : district.getName());
        values.put("address", address);
        // Updates every Account row whose account_name equals the activity's account name; if no
        // row matches, nothing is written.
        DataSupport.updateAll(Account.class, values, "account_name = ?", activity.getAccountName());
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // The result is set before finish so that it reaches the calling activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(AddressChoseActivity.TAG, "AddressChoseActivity->setPersonFile->onError" + responseString);
    }
}

package com.sydedor.commonschool.personalsetting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.a.z;
import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.api.ApiConfig;
import com.sydedor.commonschool.db.Account;
import com.sydedor.commonschool.db.DatabaseUtil;
import com.sydedor.commonschool.model.AddressList;
import com.sydedor.commonschool.util.NetworkUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the home address level by level: a province, then one of its cities, then one of its
 * districts, each list asked of the server. A level without entries saves what was picked so far.
 * The saved address goes back to the caller as the extra "address".
 */
public class AddressChoseActivity extends BaseActivity {
    static final String TAG = AddressChoseActivity.class.getSimpleName();

    List<AddressList.Address> provinces = new ArrayList<>();
    List<AddressList.Address> cities = new ArrayList<>();
    List<AddressList.Address> districts = new ArrayList<>();
    AddressAdapter adapter;
    int provinceIndex;
    int cityIndex;
    int districtIndex;
    /** 0 provinces, 1 cities, 2 districts. */
    int currentLevel;
    TextView selectionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_chose);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("选择地址");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setNavigationOnClickListener(new AddressBackListener(this));
        selectionText = (TextView) findViewById(R.id.address_selection);
        RecyclerView listView = (RecyclerView) findViewById(R.id.address_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(provinces);
        adapter.setOnItemClickListener(new AddressChoseClickListener(this));
        listView.setAdapter(adapter);
        currentLevel = 0;
        requestAddresses("0", currentLevel);
    }

    /** Asks for the entries under parentId ("0" = the provinces) and shows them as the given level. */
    void requestAddresses(String parentId, int level) {
        if (NetworkUtils.isConnected(this)) {
            z params = new z();
            params.a("parentId", parentId);
            postRequest(this, ApiConfig.ssoServerUrl, "sso/oapi/region/list", params, new AddressCallback(this, level));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Saves the address; city and district may be null when their level had no entries. */
    void saveAddress(AddressList.Address province, AddressList.Address city, AddressList.Address district) {
        if (NetworkUtils.isConnected(this)) {
            z params = new z();
            params.a("provinceId", province.getId());
            params.a("cityId", city == null ? "0" : city.getId());
            params.a("areaId", district == null ? "0" : district.getId());
            postRegistrationRequest(this, ApiConfig.ssoServerUrl, "sso/oapi/user/address/update", params,
                    new AddressSaveCallback(this, province, city, district));
        } else {
            Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_LONG).show();
        }
    }

    /** Tells the server that this device's login ends. */
    void logoutRequest() {
        if (NetworkUtils.isConnected(this)) {
            postRegistrationRequest(this, ApiConfig.ssoServerUrl, "sso/oapi/logout", new z(), new LogoutCallback(this));
        }
    }

    String getAccountName() {
        Account account = DatabaseUtil.getCurrentAccount();
        return account == null ? null : account.getAccount_name();
    }
}

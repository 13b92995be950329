/*
 * Opens PersonalWealthActivity from the adapter's context, passing the number and score the
 * adapter was constructed with as the UBNUMBER and SCORE extras.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Intent;
import android.view.View;

class WealthClickListener implements View.OnClickListener {

    final PersonalSettingAdapter adapter;

    WealthClickListener(PersonalSettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PersonalWealthActivity.class);
        intent.putExtra("UBNUMBER", adapter.ubNumber);
        intent.putExtra("SCORE", adapter.score);
        adapter.context.startActivity(intent);
    }
}

/*
 * Hosts PersonSettingFragment. On a first back press it sets result code 3 when the fragment
 * reports changes, then finishes.
 */
package com.sydedor.commonschool.personalsetting;

import android.os.Bundle;
import android.view.KeyEvent;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

public class PersonalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_addpersonsettingfragment);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeated key events from a held back key fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Assumes the fragment is present under R.id.content. If it is not, isChanged is
            // called on null and throws.
            PersonSettingFragment personSettingFragment = (PersonSettingFragment)getSupportFragmentManager().findFragmentById(R.id.content);
          if (personSettingFragment.isChanged()){
              setResult(3);
          }
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

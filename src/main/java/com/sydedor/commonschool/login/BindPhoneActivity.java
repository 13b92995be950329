/*
 * Screen for binding a phone number, with a phone field, a code field, a get-code button and a
 * confirm FAB. A get-code click checks the number with StringUtils.isPhoneNumber and, if it is
 * valid, starts a 60-second countdown. The FAB starts whichever activity is registered for the
 * commonschoolactivity action.
 */
package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    
    private MaterialEditText phoneEditText;
    
    private MaterialEditText codeEditText;
    
    private FloatingActionButton loginFab;
    
    /**
     * Package-private, so same-package classes such as BindPhoneCountdownTimer can reach the
     * button.
     */
    Button getCodeButton;
    
    private BindPhoneCountdownTimer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initToolbar();
        initViews();
    }
    
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.bind_phone));
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new BindPhoneCloseListener(this));
    }
    
    public void initViews() {
        phoneEditText = (MaterialEditText) findViewById(R.id.bindphone_edit_phone);
        getCodeButton = (Button) findViewById(R.id.bindphone_getcode);
        codeEditText = (MaterialEditText) findViewById(R.id.bindphone_edit_code);
        loginFab = (FloatingActionButton) findViewById(R.id.bindphone_fab_login);
        
        // 60*1000L is a 60000 ms total with a 1000 ms interval, so the timer ticks about once a
        // second for a minute.
        countdownTimer = new BindPhoneCountdownTimer(this, 60*1000L, 1000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bindphone_getcode:
            // An invalid number puts an error on the field and does not start the timer.
            if (!StringUtils.isPhoneNumber(phoneEditText.getText().toString())) {
                phoneEditText.setError(getString(R.string.edit_error));
            } else {
                countdownTimer.start();
            }
            break;
            
        case R.id.bindphone_fab_login:
            // Implicit intent, resolved by the manifest entry that declares this action.
            Intent intent = new Intent();
            intent.setAction("com.sydedor.commonschool.action.commonschoolactivity");
            startActivity(intent);
        
            break;
        default:
            break;
        }
    }
}

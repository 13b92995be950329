/*
 * Tells the user that authentication was sent to the address given in the "email" extra. The
 * toolbar's back arrow is handled by EmailAuthCloseListener.
 */
package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

public class EmailAuthActivity extends BaseActivity {
    private Toolbar toolbar;
    
    private TextView showTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_auth);
        initToolbar();
        initViews();
    }
    
    public void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.auth));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back_icon);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationOnClickListener(new EmailAuthCloseListener(this));
    }
    
    public void initViews() {
        Intent intent = getIntent();
        String emailName = intent.getStringExtra("email");
        showTextView = (TextView) findViewById(R.id.show_text);
        // With no "email" extra, the text keeps its layout default.
        if (emailName != null) {
            // The message is built as the before-string, then the address, then the after-string.
            showTextView.setText(getString(R.string.auth_msg_before) + emailName + getString(R.string.auth_msg_after));
        }
    }
}

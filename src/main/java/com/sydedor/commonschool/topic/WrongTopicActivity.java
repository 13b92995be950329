package com.sydedor.commonschool.topic;

import android.os.Bundle;

import com.sydedor.commonschool.activities.BaseActivity;

/**
 * Hosts the wrong-question book, opened from the home toolbar's menu; the fragment draws its own
 * toolbar, whose back arrow finishes this activity.
 */
public class WrongTopicActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WrongTopicFragment.newInstance()).commit();
        }
    }
}

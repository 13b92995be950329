/*
 * Onboarding screen with swipeable pages and login and register buttons. The ViewPager uses
 * GuidePagerAdapter and GuidePageChangeListener. The button listeners receive this activity and
 * use jumpTo, which starts an action-based screen and closes this one.
 */
package com.sydedor.commonschool.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

public class GuideActivity extends BaseActivity {
    private Button loginButton;
    
    private Button registerButton;
    
    /**
     * Static and package-private, so same-package classes can read the four drawables without an
     * instance.
     */
    static final int[] guideImages = new int[] {
        R.drawable.guide_1,
        R.drawable.guide_2,
        R.drawable.guide_3,
        R.drawable.guide_4,
    };
    
    private static final int[] emptyIds = new int[]{};
    
    ImageView tabIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Runs before the pager is set up, so tabIndicator is already assigned when the
        // page-change listener is registered.
        this.initViews();
        
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.guide_login);
        registerButton = (Button) findViewById(R.id.guide_register);
        
        loginButton.setOnClickListener(new GuideLoginClickListener(this));
        registerButton.setOnClickListener(new GuideRegisterClickListener(this));
        tabIndicator = (ImageView) findViewById(R.id.guide_tab);
    }

    /**
     * Jump to action and finish this activity
     * @param action androidmanifest中的备注
     */
    final void jumpTo(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        startActivity(intent);     
        // finish removes the guide from the back stack, so Back from the target screen does not
        // return here.
        finish();
    }
}

/*
 * Hosts a single MyTaskFragment in R.id.container under the tag "tasklist" and makes it reload
 * from the first page whenever the activity resumes.
 */
package com.sydedor.commonschool.task;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sydedor.commonschool.activities.BaseActivity;
import com.sydedor.ilg.R;

/**
 * 类名称：MyTaskActivity<br>
 * 类描述：学生端的我的任务列表页<br>
 */

public class MyTaskActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private final static String TAG = MyTaskActivity.class.getSimpleName();

    private MyTaskFragment taskFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytask);
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) { // "activity was re-initialized from previous state"
            // FragmentManager会自动重建之前的 fragments.
            // 此处保存的是若activty被系统杀死再重建后,当页面又显示在前台后,要刷新的动作
            taskFragment = (MyTaskFragment) fragmentManager.findFragmentByTag("tasklist");

            // The lookup depends on the same "tasklist" tag as the add below; changing one tag
            // without the other breaks restoration.
            taskFragment.refresh();

        } else {
            taskFragment = MyTaskFragment.newInstance();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.container, taskFragment, "tasklist");

            transaction.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the activity resumes, so changes made elsewhere show
        // when the user returns.
        taskFragment.refresh();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}

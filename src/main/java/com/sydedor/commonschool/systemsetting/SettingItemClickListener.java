/*
 * Maps a tapped settings row to an action by its position. Rows 0, 2 and 3 start implicit Intents
 * by custom action string, row 1 calls the fragment's onSecondItemSelected, and any other position
 * does nothing. The case order must follow the order in which the rows are listed.
 */
package com.sydedor.commonschool.systemsetting;

import android.content.Intent;
import android.view.View;

class SettingItemClickListener implements SettingItemListener{
  

    final SystemSettingFragment fragment;
    SettingItemClickListener(SystemSettingFragment g){
        this.fragment=g;
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent();
        switch(position){
            case 0:
                intent.setAction("com.sydedor.commonschool.action.changepwd");
                fragment.startActivity(intent);
                break;
            case 1:
                fragment.onSecondItemSelected();
                break;
            case 2:
                intent.setAction("com.sydedor.commonschool.action.feedback");
                fragment.startActivity(intent);
                break;
            case 3:
                intent.setAction("com.sydedor.commonschool.action.about");
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}

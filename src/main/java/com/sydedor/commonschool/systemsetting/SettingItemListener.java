/*
 * Callback receiving a tapped row's view and its list position.
 */
package com.sydedor.commonschool.systemsetting;

import android.view.View;

public interface SettingItemListener {  
	    public void onItemClick(View view, int position);  
}

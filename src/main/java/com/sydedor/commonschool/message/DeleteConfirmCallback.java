/*
 * When its b method is invoked, it calls the superclass and then asks the fragment for a type "1"
 * change, which goes to the del path with no message id and no row view.
 */
package com.sydedor.commonschool.message;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class DeleteConfirmCallback extends m {
	final SystemMessageFragment fragment;
	
	DeleteConfirmCallback(SystemMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void b(f dialog) {
		super.b(dialog);
		
		fragment.changeMessage(null, "1", null);
	}
}

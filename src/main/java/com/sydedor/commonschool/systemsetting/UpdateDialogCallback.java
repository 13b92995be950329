/*
 * When b is called, runs the superclass b and then asks the fragment to show its download dialog
 * with the url and message given at construction.
 */
package com.sydedor.commonschool.systemsetting;

class UpdateDialogCallback extends com.afollestad.materialdialogs.m{
	final String url;
	final String message;
	final SystemSettingFragment fragment;
	UpdateDialogCallback(SystemSettingFragment g,String u,String m){
               super();
                this.fragment=g;
                this.url=u;
                this.message=m;
		
	}
	@Override
    public void b(com.afollestad.materialdialogs.f dialog) {
	    super.b(dialog);
	    // 进入下载状态的Dialog
        fragment.showDownloadDialog(url, message);

    }
}

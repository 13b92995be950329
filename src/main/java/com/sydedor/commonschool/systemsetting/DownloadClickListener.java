/*
 * Starts the download again when clicked. It retitles the dialog to "downloading...", hides both
 * buttons, and then hands the stored url and file name to the FileDownloader together with the
 * fragment's downloadCallback and context. Progress and results therefore reach whatever listener
 * the fragment holds in downloadCallback, not this class.
 */
package com.sydedor.commonschool.systemsetting;

import android.view.View;
import android.widget.TextView;

import com.sydedor.commonschool.util.FileDownloader;

class DownloadClickListener implements View.OnClickListener{
    final SystemSettingFragment fragment;
    final com.afollestad.materialdialogs.f dialog;
    final TextView leftButton;
    final TextView rightButton;
    final FileDownloader downloader;
    final String url;
    final String fileName;
    DownloadClickListener(SystemSettingFragment g,com.afollestad.materialdialogs.f md,TextView left,TextView right,FileDownloader fd,String u,String fn){
        this.fragment=g;
        this.dialog=md;
        this.leftButton=left;
        this.rightButton=right;
        this.downloader=fd;
        this.url=u;
        this.fileName=fn;
    }
    @Override
    public void onClick(View view) {
        // 重新下载
        dialog.setTitle("正在下载...");
        // Invisible views take no clicks, so neither button can be tapped again while the download
        // runs.
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);

        downloader.download(fragment.downloadCallback, fragment.context,url, fileName);
    }
}

/*
 * Routes taps on the subjective question's image grid to its ImageEventListener. The last cell in
 * edit mode opens adding, up to a limit, and any other cell opens viewing. With no listener, taps
 * do nothing.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener{
    final SubjectiveQuestionView subjectiveView;

    ImageGridItemClickListener(SubjectiveQuestionView subjectiveView) {
        this.subjectiveView = subjectiveView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (subjectiveView.listener != null) {
            if (subjectiveView.readOnly) {
                // In read-only mode there is no placeholder, so the full URL list is passed with
                // isadd false.
                subjectiveView.listener.onImageClick(position, subjectiveView, subjectiveView.getImageUrls(), false);
            } else {
                if (position == subjectiveView.images.size() - 1) {
                    // The size includes the placeholder: 8 photos plus the tile gives 9 and adding
                    // is allowed, while 9 photos give 10 and only the toast shows.
                    if(subjectiveView.images.size()<=9){
                        subjectiveView.listener.onImageClick(position, subjectiveView, subjectiveView.getImageUrls(), true);
                    }else{
                        Toast.makeText(subjectiveView.context,"最多只能添加9张图片",Toast.LENGTH_LONG).show();
                    }
                } else {
                    // getImageUrls returns a new list, so dropping its last entry, the
                    // placeholder's URL, leaves the view's images untouched; [a, b, null] becomes
                    // [a, b].
                    ArrayList<String> tmp = subjectiveView.getImageUrls();
                    tmp.remove(tmp.size() - 1);
                    subjectiveView.listener.onImageClick(position, subjectiveView, tmp, false);
                }
            }
        }
    }
}

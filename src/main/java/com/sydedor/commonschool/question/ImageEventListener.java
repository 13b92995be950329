/*
 * Receives taps on a subjective question's image cells and their delete requests, with the cell
 * position and the view.
 */
package com.sydedor.commonschool.question;

import java.util.ArrayList;

public interface ImageEventListener {
    void onImageClick(final int pos,final SubjectiveQuestionView view,final ArrayList<String> imgs,boolean isadd);

    void onDeleteImage(final int pos,final SubjectiveQuestionView view,final String imagesDeleteUrl);
}

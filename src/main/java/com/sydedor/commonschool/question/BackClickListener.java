/*
 * On click, finishes the activity held in fragment.context, which must be a
 * QuestionDetailsActivity or the cast throws ClassCastException.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QuestionListSimpleFragment fragment;

BackClickListener(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            ((QuestionDetailsActivity) fragment.context).finish();
        }
    }

/*
 * Click listener that calls handleItemAction(true) on the QuestionListSimpleFragment it was built
 * with; the clicked view itself is never read.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class AnswerCardClickListener implements View.OnClickListener {
    final QuestionListSimpleFragment fragment;

AnswerCardClickListener(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.handleItemAction(true);
        }
    }

/*
 * Overrides b and c of m so that each one, after calling the superclass version, passes a flag to
 * fragment.submitUnderstand: "1" from b and "0" from c.
 */
package com.sydedor.commonschool.question;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class FeedbackDialogCallback extends m {
    final QuestionListSimpleFragment fragment;

FeedbackDialogCallback(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void b(final f dialog) {
            super.b(dialog);
            fragment.submitUnderstand("1");
        }

        @Override
        public void c(final f dialog) {
            super.c(dialog);
            fragment.submitUnderstand("0");
        }

    }

/*
 * Dialog callback tied to the collection fragment; it makes the fragment's removeErrorItem follow
 * one of the inherited callbacks and leaves the other as the superclass has it.
 */
package com.sydedor.commonschool.question;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.m;

class CollectDialogCallback extends m {
    final QuestionCollectSimpleFragment fragment;

    CollectDialogCallback(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * removeErrorItem runs after the superclass b.
     */
    @Override
    public void b(f dialog) {
        super.b(dialog);
        fragment.removeErrorItem();
    }

    @Override
    public void c(f dialog) {
        super.c(dialog);
    }
}

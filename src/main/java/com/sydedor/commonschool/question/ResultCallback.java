/*
 * Reports the outcome of submitting or skipping the question at a given position.
 */
package com.sydedor.commonschool.question;

public interface ResultCallback {
    void onSubmit(final Boolean success, final String message, final int pos);
    void onSkip(final Boolean success, final String message, final int pos);
}

/*
 * Calls fragment.submitNoVideoFeedback and then shows a short fixed toast on fragment.context; it
 * has to run on a thread with a Looper for the toast.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

class RecordingWaitRunnable implements Runnable {
    final QuestionListSimpleFragment fragment;

RecordingWaitRunnable(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.submitNoVideoFeedback();
            Toast.makeText(fragment.context,"正在努力录制，请耐心等待哦~",Toast.LENGTH_SHORT).show();
        }
    }

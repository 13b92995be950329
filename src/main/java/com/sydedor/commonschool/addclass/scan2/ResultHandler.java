/*
 * Receives the decode outcome posted by DecodeTask, on the thread the handler was created on, and
 * acts on the fragment. Code 3035 passes the decoded text to openConfirmation; code 3036 passes
 * the prompt, scan-failed and ensure strings and two resource colours through the calls chained on
 * l.
 */
package com.sydedor.commonschool.addclass.scan2;

import android.os.Handler;
import android.os.Message;

import com.afollestad.materialdialogs.l;
import com.sydedor.ilg.R;

class ResultHandler extends Handler {
    final AddClassFragment fragment;

    ResultHandler(AddClassFragment addClassFragment) {
        this.fragment = addClassFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // decoded successfully, obj holds the text
            case 3035:
                fragment.openConfirmation(msg.obj.toString());
                break;
            // decoding failed
            case 3036:
                new l(fragment.context).a(R.string.prompt)
                        .b(fragment.getResources().getColor(R.color.toolbar_backgroud))
                        .c(R.string.scanfailed)
                        .d(fragment.getResources().getColor(R.color.divier_question))
                        .e(R.string.ensure)
                        .f();
                break;
        }
        super.handleMessage(msg);
    }
}

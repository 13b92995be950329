/*
 * Runs the fragment's QR decode on imagePath and reports back through the fragment's handler: what
 * 3035 with the decoded text in obj, or 3036 with no payload, the two codes ResultHandler switches
 * on.
 */
package com.sydedor.commonschool.addclass.scan2;

import android.os.Message;

class DecodeTask implements Runnable {
    final AddClassFragment fragment;

    DecodeTask(AddClassFragment addClassFragment) {
        fragment = addClassFragment;
    }

    @Override
    public void run() {
        String result = fragment.decodeQrCode(fragment.imagePath);
        if (result != null) {
            Message m = Message.obtain();
            m.what = 3035;
            m.obj = result;
            fragment.handler.sendMessage(m);
        } else {
            Message m = Message.obtain();
            m.what = 3036;
            fragment.handler.sendMessage(m);
        }
    }
}

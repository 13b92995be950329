/*
 * Stand-in for the material dialogs library's MaterialDialog (its obfuscated build is served by no
 * registry). It is a framework AlertDialog: the title, content, action buttons, custom view and item list
 * are the AlertDialog's own. Clicking an action button calls the builder's callback `m`, then the
 * AlertDialog dismisses. Only the builder `l` makes dialogs, always as the subclass `f`.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MaterialDialog extends AlertDialog {
    m callback;
    Integer titleColor;
    Integer contentColor;
    Integer backgroundColor;
    ProgressBar progressBar;
    TextView progressNumber;
    ListView itemList;

    final DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (callback == null) {
                return;
            }
            if (which == BUTTON_POSITIVE) {
                callback.b((f) MaterialDialog.this);
            } else if (which == BUTTON_NEGATIVE) {
                callback.c((f) MaterialDialog.this);
            }
        }
    };

    MaterialDialog(Context context) {
        super(context);
    }

    /** Sets the text of an action button; null or empty text hides the button. */
    public void a(DialogAction which, CharSequence text) {
        int button = which == DialogAction.POSITIVE ? BUTTON_POSITIVE : BUTTON_NEGATIVE;
        setButton(button, text, buttonListener);
        Button shown = getButton(button);
        if (shown != null) {
            shown.setText(text);
            shown.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /** Sets the progress of a dialog built with l.a(boolean, int). */
    public void a(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        if (progressNumber != null) {
            progressNumber.setText(progressBar.getProgress() + "/" + progressBar.getMax());
        }
    }

    /** The item list of a dialog built with l.a(CharSequence[]), else the AlertDialog's own. */
    @Override
    public ListView getListView() {
        return itemList != null ? itemList : super.getListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleColor != null) {
            int titleId = getContext().getResources().getIdentifier("alertTitle", "id", "android");
            View title = titleId == 0 ? null : findViewById(titleId);
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(titleColor);
            }
        }
        if (contentColor != null) {
            View message = findViewById(android.R.id.message);
            if (message instanceof TextView) {
                ((TextView) message).setTextColor(contentColor);
            }
        }
        if (backgroundColor != null) {
            Drawable background = getWindow().getDecorView().getBackground();
            if (background != null) {
                background.mutate().setTint(backgroundColor);
            } else {
                getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
            }
        }
    }

    public static class Builder extends l {
        public Builder(Context context) {
            super(context);
        }
    }
}

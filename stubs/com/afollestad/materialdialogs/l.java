/*
 * Stand-in for the material dialogs library's builder (obfuscated name `l`; MaterialDialog.Builder is the
 * same builder under its real name). The setters collect the dialog's parts; e() builds the dialog and
 * f() builds and shows it. Colours are colour values (the callers resolve them with getColor).
 */
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class l {
    private final Context context;
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private Integer titleColor;
    private Integer contentColor;
    private Integer backgroundColor;
    private View customView;
    private boolean wrapInScroll;
    private boolean progress;
    private boolean indeterminate;
    private int max;
    private boolean showProgressNumber;
    private boolean cancelable = true;
    private CharSequence[] items;
    private int selectedIndex = -1;
    private r singleChoiceCallback;
    private m callback;

    public l(Context context) {
        this.context = context;
    }

    public l a(CharSequence title) {
        this.title = title;
        return this;
    }

    public l a(int titleRes) {
        return a(context.getText(titleRes));
    }

    public l b(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public l b(CharSequence content) {
        this.content = content;
        return this;
    }

    public l c(int contentRes) {
        return b(context.getText(contentRes));
    }

    public l c(CharSequence positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public l d(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    public l d(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public l e(int positiveRes) {
        return c(context.getText(positiveRes));
    }

    public l f(int negativeRes) {
        return d(context.getText(negativeRes));
    }

    public l g(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public l a(View view, boolean wrapInScroll) {
        this.customView = view;
        this.wrapInScroll = wrapInScroll;
        return this;
    }

    /** Makes a progress dialog: a spinner when indeterminate, else a bar from 0 to max. */
    public l a(boolean indeterminate, int max) {
        this.progress = true;
        this.indeterminate = indeterminate;
        this.max = max;
        return this;
    }

    public l a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Shows "progress/max" under the bar of a determinate progress dialog. */
    public l b(boolean showProgressNumber) {
        this.showProgressNumber = showProgressNumber;
        return this;
    }

    public l a(CharSequence[] items) {
        this.items = items;
        return this;
    }

    /** Lists the items as single choices with selected checked (-1: none); callback hears each click. */
    public l a(int selected, r callback) {
        this.selectedIndex = selected;
        this.singleChoiceCallback = callback;
        return this;
    }

    public l a(m callback) {
        this.callback = callback;
        return this;
    }

    public f e() {
        final f dialog = new f(context);
        dialog.callback = callback;
        dialog.titleColor = titleColor;
        dialog.contentColor = contentColor;
        dialog.backgroundColor = backgroundColor;
        if (title != null) {
            dialog.setTitle(title);
        }
        if (content != null) {
            dialog.setMessage(content);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, dialog.buttonListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, dialog.buttonListener);
        }
        if (customView != null) {
            if (wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                dialog.setView(scroll);
            } else {
                dialog.setView(customView);
            }
        } else if (progress) {
            dialog.setView(progressView(dialog));
        } else if (items != null) {
            dialog.setView(itemList(dialog));
        }
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public f f() {
        f dialog = e();
        dialog.show();
        return dialog;
    }

    /** A single-choice list of the items; a click asks the callback, which may close the dialog. */
    private View itemList(final f dialog) {
        final CharSequence[] list = items;
        final r callback = singleChoiceCallback;
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<CharSequence>(context,
                android.R.layout.simple_list_item_single_choice, list));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (selectedIndex >= 0) {
            listView.setItemChecked(selectedIndex, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback == null || callback.a(dialog, view, position, list[position])) {
                    dialog.dismiss();
                }
            }
        });
        dialog.itemList = listView;
        return listView;
    }

    private View progressView(f dialog) {
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(padding, padding / 2, padding, padding / 2);
        ProgressBar bar;
        if (indeterminate) {
            bar = new ProgressBar(context);
            bar.setIndeterminate(true);
            box.addView(bar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(false);
            bar.setMax(max);
            box.addView(bar, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (showProgressNumber) {
                TextView number = new TextView(context);
                number.setGravity(Gravity.END);
                number.setText("0/" + max);
                box.addView(number, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                dialog.progressNumber = number;
            }
        }
        dialog.progressBar = bar;
        return box;
    }
}

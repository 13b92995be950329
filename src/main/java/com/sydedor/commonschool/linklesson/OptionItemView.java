/*
 * One answer row inside a ChoiceListView: a label TextView whose tag holds the selected state (1
 * selected, -1 not) and a WebView showing the option's content. ChoiceListView sets the index,
 * calls build, then sets the id, label text and URL. Taps on the row, or forwarded from the
 * WebView, run toggleSelection, which updates the label and, through the parent, the model flags
 * and the listener. Checked state lives in the label tag and background, so every change sets both
 * together.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedor.ilg.R;

class OptionItemView extends LinearLayout {
    final ChoiceListView parent;
    /**
     * Null until build runs, so getLabel and setLabelText must follow build.
     */
    TextView label;
    private WebView webView;
    private String optionId;
    /**
     * Position among the parent's options; must be set before build so createWebView picks the
     * matching id.
     */
    private int index;
    private int checkedBackground = R.drawable.radio_selector_bg_checked;
    private int uncheckedBackground = R.drawable.radio_selector_bg_unchecked;

    View.OnClickListener clickListener = new OnClickListener(){
        @Override
        public void onClick(View v) {
            toggleSelection();
        }
    };

    public OptionItemView(ChoiceListView parent, Context context) {
        super(context);
        this.parent = parent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public TextView getLabel() {
        return label;
    }

    public void build() {
        label = createLabel();
        webView = createWebView();
        addView(label);
        addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        this.setOnClickListener(clickListener);

        // Forwards WebView touches to this row's own touch handling and returns false so the
        // WebView still handles them, letting a tap on the option content reach clickListener.
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(event);
                return false;
            }
        });

    }

    public void setLabelText(String labelText) {
        label.setText(labelText);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Multiple-choice mode flips only this row and reports through onSkip. Single-choice mode
     * either clears this row or selects it and lets the parent clear the others, reporting through
     * onSubmit. Example in single mode: tapping C while A is selected sets model flag 2 to 1 and
     * the rest to 0, then highlightOption turns A's label off and C's on.
     */
    public void toggleSelection() {
        // Every shown setTag call on the label stores the Integer 1 or -1, so this cast and
        // comparison see only those two values.
        int selected = (Integer) label.getTag();
        if (!parent.single) {
            if (1 == selected) {
                label.setTag(-1);
                label.setBackgroundResource(uncheckedBackground);
                if (null != parent.selectedListener) {
                    parent.selectedListener.onSkip(false, optionId, index);
                }
            } else {
                label.setTag(1);
                label.setBackgroundResource(checkedBackground);
                if (null != parent.selectedListener) {
                    parent.selectedListener.onSkip(true, optionId, index);
                }
            }
        } else {
            if (1 == selected) {
                label.setTag(-1);
                // Clears every model flag, since setOptionChecked resets all of them before
                // applying false.
                parent.setOptionChecked(false, index);
                label.setBackgroundResource(uncheckedBackground);
                if (null != parent.selectedListener) {
                    parent.selectedListener.onSubmit(false, optionId, index);
                }
            } else {
                parent.setOptionChecked(true, index);
                parent.highlightOption(index, checkedBackground, uncheckedBackground);
                if (null != parent.selectedListener) {
                    parent.selectedListener.onSubmit(true, optionId, index);
                }
            }
        }
    }

    public void setChecked (boolean isChecked) {
        if (isChecked) {
            label.setTag(1);
            label.setBackgroundResource(checkedBackground);
        } else {
            label.setTag(-1);
            label.setBackgroundResource(uncheckedBackground);
        }
    }

    public TextView createLabel() {
        TextView label = new TextView(parent.context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 10, 10, 10);
        label.setLayoutParams(params);
        label.setTag(-1);
        label.setGravity(Gravity.CENTER);
        // The label is made invisible here and nothing in this class shows it, so the row displays
        // only the WebView while the label still carries the state.
        label.setVisibility(View.INVISIBLE);
        label.setBackgroundResource(uncheckedBackground);
        return label;
    }

    public WebView createWebView() {
        WebView webView = new WebView(parent.context);
        // Indexes 0 to 4 get their own ids; 5 and anything larger share question_options_wvf.
        if (0 == index) {
            webView.setId(R.id.question_options_wva);
        } else if (1 == index) {
            webView.setId(R.id.question_options_wvb);
        } else if (2 == index) {
            webView.setId(R.id.question_options_wvc);
        } else if (3 == index) {
            webView.setId(R.id.question_options_wvd);
        } else if (4 == index) {
            webView.setId(R.id.question_options_wve);
        } else {
            webView.setId(R.id.question_options_wvf);
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 20, 0, 10);
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Returning true consumes long presses so the WebView's default long-press handling does
        // not run.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        return webView;
    }
}

/*
 * Builds the vertical answer list for a choice question: an optional header WebView from
 * loadHeader, then one OptionItemView per QuesMode from setQuestions, each loading its option page
 * with the user's uid and a token. The options call back into this view, reading single and
 * selectedListener on each tap and calling setOptionChecked and highlightOption. loadHeader must
 * run before setQuestions for the header to sit at child 0, which highlightOption expects.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sydedor.commonschool.model.QuesMode;
import com.sydedor.commonschool.question.ResultCallback;
import com.sydedor.commonschool.sensitive.SensitiveOperation;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.util.PreferenceUtil;
import com.sydedor.ilg.R;

import java.util.List;

/**
 * Vertical list of answer options for a single- or multiple-choice question.
 */
public class ChoiceListView extends LinearLayout {

    private List<QuesMode> questions;
    public Context context;
    private String userId;

    /**
     * Receives option taps from OptionItemView: onSkip in multiple-choice mode, onSubmit in
     * single-choice mode; when null, taps only update the labels and model flags.
     */
    ResultCallback  selectedListener;

    /**
     * When true, a tap selects one option and clears the others; when false, each option toggles
     * on its own.
     */
    boolean single = false;


    public void setmIsSingle(boolean isSingle) {
        single = isSingle;
    }

    public ResultCallback  getmSelectedListener() {
        return selectedListener;
    }

    public void setmSelectedListener(ResultCallback  selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Applied only inside createOption, so it must be set before setQuestions to disable the
     * options.
     */
    boolean notClickable = false;
    public ChoiceListView (Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setmNotClic(boolean clic) {
        this.notClickable = clic;
    }

    public void init() {
        setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams selforParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(selforParams);
    }

    public void loadHeader(String urlHead) {
        WebView webView = new WebView(context);
        webView.setId(R.id.question_header_wv);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        webView.setLayoutParams(params);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(urlHead);
        addView(webView);
    }

    public void setQuestions(List<QuesMode> questions) {
        this.questions = questions;
        userId = PreferenceUtil.getString(context, "uid", null);
        if (null != questions) {
            int count = questions.size();
            for (int i = 0; i < count; i++) {
                QuesMode question = questions.get(i);
                OptionItemView optionItem = createOption(question, i);
                addView(optionItem);
            }
        }

    }

    /**
     * setIndex must precede build, since build creates the WebView and picks its id from the
     * index.
     */
    public OptionItemView createOption(QuesMode question, int index) {
        OptionItemView option = new OptionItemView(this, context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(15, 0, 15, 20);
        option.setLayoutParams(params);
        option.setIndex(index);
        option.setOrientation(LinearLayout.HORIZONTAL);
        option.build();
        option.setOptionId(question.getId());
        option.setLabelText(question.getLetter_seq());

        // Token derived from the uid bytes and the fixed scope string "practise/option"; it is
        // appended as a string to the option URL below, while the logged copy shows asterisks in
        // its place.
        byte[] token = SensitiveOperation.getTokenReadComment(userId.getBytes(), "practise/option".getBytes());
        Logger.error("SelectorQuestionView", question.getUrl()+"?platform=android&uid="+userId+"&token=***");

        option.loadUrl(question.getUrl()+"?platform=android&uid="+userId+"&token="+new String(token));

        // Only a checked value of exactly 1 marks the option; any other value leaves it unchecked.
        if (1 == question.getChecked()) {
            option.setChecked(true);
        } else {
            option.setChecked(false);
        }

        if(notClickable) {
            option.setEnabled(false);
        }

        return option;
    }

    public void setSingleAnswer(String answer) {
        if (null != answer && !"".equals(answer)) {
            int index = indexOfLetter(answer);
            if (index >=0) {
                OptionItemView option = (OptionItemView) this.getChildAt(index);
                option.setChecked(true);
            }
        }
    }

    public void setMultipleAnswer(String answer) {
        if (null != answer && !"".equals(answer)) {
            for (int i=0; i<answer.length(); i++) {
                // Each character is looked up on its own, e.g. "AC" checks children 0 and 2;
                // characters outside A to F are skipped.
                int index = indexOfLetter(String.valueOf(answer.charAt(i)));
                if (index >=0) {
                    OptionItemView option = (OptionItemView) this.getChildAt(index);
                    option.setChecked(true);
                }
            }
        }
    }

    /**
     * Maps the upper-case letters A to F to 0 to 5; anything else, including lower case or
     * multi-character strings, gives -1.
     */
    public int indexOfLetter(String letter) {
        int index = -1;
        if ("A".equals(letter)) {
            index = 0;
        } else if ("B".equals(letter)) {
            index = 1;
        } else if ("C".equals(letter)) {
            index = 2;
        } else if ("D".equals(letter)) {
            index = 3;
        } else if ("E".equals(letter)) {
            index = 4;
        } else if ("F".equals(letter)) {
            index = 5;
        }
        return index;
    }

    /**
     * Resets every option's label to bgOff with tag -1, then marks the one at index with bgOn and
     * tag 1; the tag is what OptionItemView.toggleSelection reads as the selected state.
     */
    public void highlightOption(int index, int bgOn, int bgOff) {
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            if (getChildAt(i) instanceof OptionItemView) {
                OptionItemView childView = (OptionItemView) getChildAt(i);
                childView.getLabel().setBackgroundResource(bgOff);
                childView.getLabel().setTag(-1);
            }
        }
        // The first child may be the header web view
        if (getChildAt(0) instanceof OptionItemView) {
            OptionItemView option = (OptionItemView) getChildAt(index);
            option.getLabel().setBackgroundResource(bgOn);
            option.getLabel().setTag(1);
        } else {
            // With a header at child 0, option index 2 lives at child 3, hence the +1.
            OptionItemView option = (OptionItemView) getChildAt(index+1);
            option.getLabel().setBackgroundResource(bgOn);
            option.getLabel().setTag(1);
        }
    }

    /**
     * Clears every question's checked flag before setting the one at position, so after a call at
     * most one flag is 1; passing false leaves all at 0.
     */
    public void setOptionChecked(boolean isChecked, int position) {
        for (QuesMode question : questions) {
            question.setChecked(0);
        }

        questions.get(position).setChecked(isChecked ? 1 : 0);
    }

}

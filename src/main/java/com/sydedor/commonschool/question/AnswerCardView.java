/*
 * Builds the answer-card grid view from a list of AnswerCard items and wires it to an
 * AnswerCardAdapter and a commit button. createView must run first. It inflates the layout, picks
 * a scrolling GridView or a NoScrollGridView by the scrollable flag, sets the button's visibility
 * and then binds the adapter. setupAdapter, revealCommitButton and updateCards all rely on fields
 * that createView fills.
 */
package com.sydedor.commonschool.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.commonschool.widget.NoScrollGridView;
import com.sydedor.ilg.R;

import java.util.List;

public class AnswerCardView {

    private static final String TAG = AnswerCardView.class.getSimpleName();
    AnswerCardListener listener;
    Context context;
    private List<AnswerCard> cards;
    private AnswerCardAdapter adapter;
    LayoutInflater inflater;
    private GridView gridView;

    private Button commitButton;
    private boolean showCommitButton;

    private boolean scrollable;
    private NoScrollGridView noScrollGridView;

    public void setListener(AnswerCardListener listener) {
        this.listener = listener;
    }

    public AnswerCardView(Context context, List<AnswerCard> cards, boolean showCommitButton, boolean scrollable) {
        this.context = context;
        this.cards = cards;
        this.inflater = LayoutInflater.from(context);
        this.showCommitButton = showCommitButton;
        this.scrollable = scrollable;
    }

    /**
     * Returns the inflated root, which the caller must attach; each call inflates again and
     * replaces the stored views and adapter.
     */
    public View createView() {

        View view = inflater.inflate(R.layout.answer_card_gridview, null);
        this.gridView = (GridView) view.findViewById(R.id.card_gridview);
        this.noScrollGridView = (NoScrollGridView) view.findViewById(R.id.no_scroll_view);

        commitButton = (Button) view.findViewById(R.id.commit_answer);
        this.commitButton.setOnClickListener(new SubmitClickListener(this));

        // The button is GONE when showCommitButton is true and VISIBLE otherwise;
        // revealCommitButton can show it later.
        if (showCommitButton) {
            this.commitButton.setVisibility (View.GONE);
        } else {
            this.commitButton.setVisibility (View.VISIBLE);
        }

        // Only the chosen grid is made visible; the other keeps whatever visibility its layout
        // gives it.
        if (scrollable) {
            this.gridView.setVisibility (View.VISIBLE);
        }else {
            this.noScrollGridView.setVisibility (View.VISIBLE);
        }

        Logger.error (TAG,"mIsScrolled" + scrollable);

        setupAdapter();

        return view;
    }

    public void revealCommitButton () {
        this.commitButton.setVisibility (View.VISIBLE);
    }

    public void setupAdapter () {
        this.adapter = new AnswerCardAdapter(this);
        this.adapter.setCards(this.cards);

        if (scrollable) {
            this.gridView.setAdapter(this.adapter);
        }else {
            this.noScrollGridView.setAdapter(this.adapter);
        }
    }

    /**
     * Does nothing until setupAdapter has run. The cards field is left as it was, so a later
     * setupAdapter call rebinds the list given to the constructor.
     */
    public void updateCards (List<AnswerCard> cards) {
        if (this.adapter != null) {
            this.adapter.setCards(cards);
            this.adapter.notifyDataSetChanged();
        }
    }
}

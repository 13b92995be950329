/*
 * Wraps an AnswerCardView in a PopupWindow that is as wide as the screen, 200 dp tall and shown at
 * the bottom of the window. The constructor builds the card view through setUpPopup. setListener
 * and setCards both pass through to that view, so they work as soon as construction returns.
 */
package com.sydedor.commonschool.question;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.ilg.R;

import java.util.List;

/**
 * 答题卡弹窗,是集成的AnswerCardView
 *
 */
public class AnswerCardPopup {
    private Context context;
    private List<AnswerCard> cards;
    private PopupWindow popupWindow;
    private AnswerCardView cardView;
    private boolean isEditable;

    public AnswerCardPopup(Context context, List<AnswerCard> cards, boolean isEditable) {
        this.context = context;
        this.cards = cards;
        this.popupWindow = new PopupWindow(context);
        this.isEditable = isEditable;
        setUpPopup();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setListener(AnswerCardListener listener) {
        cardView.setListener(listener);
    }

    public void setUpPopup() {
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is in pixels; for example, at density 2.0, 200 dp gives (int)(400 + 0.5) =
        // 400.
        this.popupWindow.setHeight(dpToPx(context, 200));
        this.cardView = new AnswerCardView(context, cards, isEditable, true);
        popupWindow.setContentView(cardView.createView());
        // The popup takes focus, and touches outside it are not delivered to it as events.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.answer_card_popwindow_bg));
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setCards(List<AnswerCard> cards) {
        this.cardView.updateCards(cards);
    }

    public void showAtBottom(View view) {
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 1.5, 3 dp is 4.5 +
     * 0.5 = 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        float v = context.getResources().getDisplayMetrics().density;
        return (int) (dp * v + 0.5f);
    }

}

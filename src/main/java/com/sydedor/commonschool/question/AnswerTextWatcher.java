/*
 * Keeps a subjective question's typed answer in the adapter's question map as the student edits
 * it. Each change trims the text into the item at this watcher's position and marks the item done.
 * It then saves the whole map through HomeworkAnswerStore with a zero record time and flags the
 * activity's current answer card. Watchers are created by ExercisePagerAdapter.bindAnswerWatcher.
 */
package com.sydedor.commonschool.question;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydedor.commonschool.model.AnswerCard;
import com.sydedor.commonschool.util.StringUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

class AnswerTextWatcher implements TextWatcher {

    final ExercisePagerAdapter adapter;
    final int position;
    final MaterialEditText editText;

    AnswerTextWatcher(ExercisePagerAdapter adapter, MaterialEditText editText, int position) {
        this.adapter = adapter;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the captured edit text, not the Editable argument. Surrounding
        // whitespace is dropped, so "  12 " is stored as "12", and an emptied field still marks
        // the item done.
        String userAnswer = editText.getText().toString().trim();
        adapter.questionItems.get(position).setUser_option_id(userAnswer);
        adapter.questionItems.get(position).setHas_do(true);
        // selector_do is set to "1" and canButton checked only when selector_do is empty; an
        // existing value is kept.
        if (StringUtils.isEmpty((Object) adapter.questionItems.get(position).getSelector_do())) {
            adapter.questionItems.get(position).setSelector_do("1");
            adapter.activity.canButton.setChecked(true);
        }
        // ExitDialogCallback saves answers on exit only while this flag is true.
        adapter.activity.homeworkStatus = true;

        HomeworkAnswerStore.saveAnswers(adapter.questionItems, adapter.activity.taskId, 0L);
        // The card is chosen by activity.currentItem, not this watcher's position, so it marks
        // whichever page is current.
        AnswerCard answerCard = adapter.activity.answerCards.get(adapter.activity.currentItem);
        answerCard.setCorrect("1");
    }
}

/*
 * Handles the back action of the collection screen: it returns result code 3 when the fragment's
 * data changed, then finishes the host activity.
 */
package com.sydedor.commonschool.question;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final QuestionCollectSimpleFragment fragment;

    CollectBackClickListener(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dataChanged) {
            // dataChanged is set by RemoveQuestionHandler after a successful removal.
            fragment.getActivity().setResult(3);
        }
        ((QuestionCollectActivity) fragment.context).finish();
    }
}

/*
 * Applies a successful removal of a collected question. It shows a success toast, lowers the
 * fragment's count, marks the data as changed, updates the title and drops the question from the
 * pager adapter. When the count reaches zero it sets result 3 and finishes the activity. Failures
 * and plain messages are only logged.
 */
package com.sydedor.commonschool.question;

import android.widget.Toast;

import com.sydedor.commonschool.http.JsonResponseHandler;
import com.sydedor.commonschool.util.Logger;

import org.apache.http.Header;

class RemoveQuestionHandler extends JsonResponseHandler {
    final QuestionCollectSimpleFragment fragment;
    /**
     * Index into the adapter's questions list of the question being removed, fixed when the
     * request was made.
     */
    final int position;

    RemoveQuestionHandler(QuestionCollectSimpleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onBusinessFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "onFailure() = " + responseString);
    }

    @Override
    public void onBusinessSuccess(int statusCode, Header[] headers, String responseString, String message) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "onSuccess() = " + responseString);
        Toast.makeText(fragment.context, "移除成功", Toast.LENGTH_LONG).show();
        fragment.questionCount = fragment.questionCount - 1;
        fragment.dataChanged = true;
        // Finishing the activity does not return from this method; the steps below still run on
        // the emptied adapter.
        if (fragment.questionCount == 0) {
            fragment.getActivity().setResult(3);
            fragment.getActivity().finish();
        }
        // Both branches yield currentItem + 1: on the third page, with 5 questions before removal,
        // the title becomes "3/4题目详情".
        fragment.toolbar.setTitle((fragment.currentItem == 0 ? 1 : fragment.currentItem + 1) + "/" + fragment.questionCount + "题目详情");
        fragment.pagerAdapter.questions.remove(position);
        // The adapter's page count is lowered separately from its list, so both shrink by one
        // before notifyDataSetChanged rebuilds the pages.
        fragment.pagerAdapter.setPageCount(fragment.pagerAdapter.getPageCount() - 1);
        fragment.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessMessage(int statusCode, Header[] headers, String responseString) {
        Logger.error(QuestionCollectSimpleFragment.TAG, "onError() = " + responseString);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}

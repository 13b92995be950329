/*
 * Passes the group name the user entered straight to the fragment, which creates a collection
 * group with that name.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.util.GroupNameListener;

class CollectCallbackBridge implements GroupNameListener {
    final QuestionCollectSimpleFragment fragment;

    CollectCallbackBridge(QuestionCollectSimpleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupNameEntered(String name) {
        fragment.createCollectionGroup(name);
    }
}

/*
 * Passes the group name entered by the user straight to fragment.createCollectionGroup, with no
 * trimming or empty check in this class.
 */
package com.sydedor.commonschool.question;

import com.sydedor.commonschool.util.GroupNameListener;

class QuestionStringCallback implements GroupNameListener {
    final QuestionListSimpleFragment fragment;

QuestionStringCallback(QuestionListSimpleFragment fragment) {
        this.fragment = fragment;
        }

        @Override
        public void onGroupNameEntered(String name) {
            fragment.createCollectionGroup(name);
        }
    }

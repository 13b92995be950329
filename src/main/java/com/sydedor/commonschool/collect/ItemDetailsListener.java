/*
 * Opens the collection details screen through an implicit intent when a row is clicked. The intent
 * carries the subject and parent ids, the manager's item count at that moment, the clicked
 * position and a page type of 2.
 */
package com.sydedor.commonschool.collect;

import android.content.Intent;
import android.view.View;

import com.sydedor.commonschool.model.CollectItemManager;

import java.lang.ref.WeakReference;

final class ItemDetailsListener implements CollectItemClickListener {
    private WeakReference<CollectionItemListActivity> activityRef;
    /**
     * The list's items, which grow with each loaded page; their count is read at click time.
     */
    private CollectItemManager manager;
    private String subjectId;
    private String parentId;
    /**
     * <p>
     * 当列表项被点击时启动收藏解析界面
     */
    ItemDetailsListener(CollectionItemListActivity activity, String subjectId, String parentId,
          CollectItemManager manager) {
        // Held weakly, so a click after the activity has been collected starts nothing.
        activityRef = new WeakReference<>(activity);
        this.subjectId = subjectId;
        // The activity passes its group id here, and it is sent as PARENT_ID.
        this.parentId = parentId;
        this.manager = manager;
    }

    @Override
    public void onItemClick(View v, int position) {
        CollectionItemListActivity act = activityRef.get();
        if (null != act) {
            Intent intent = new Intent();
            intent.setAction("com.sydedor.howdostudent.action.collectdetails");
            intent.putExtra("SUBJECT_ID", subjectId);
            intent.putExtra("PARENT_ID", parentId);
            intent.putExtra("QUESTION_COUNT", manager.getSize());
            // This is the adapter's bound position, which matches the manager's index for that
            // row.
            intent.putExtra("CURRENT_ITEM", position);
            intent.putExtra("PAGE_TYPE", 2);
            act.startActivity(intent);
        }
    }
}

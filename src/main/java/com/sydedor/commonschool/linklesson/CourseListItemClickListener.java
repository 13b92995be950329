/*
 * Turns a tap at an adapter position into an action on the matching entry of fragment.sections.
 * Chapter rows (type 1) open the homework chooser once bought. Section rows (type 2) branch on the
 * tapped view's id: the title selects the section and reports it to the host, the practice icon
 * opens the homework chooser, and the notes icon starts CourseNoteListActivity. Each of these
 * actions first checks that content exists and sends unbought rows to the payment callbacks.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.Section;
import com.sydedor.ilg.R;

import java.util.List;

/**
 * Routes taps on chapter and section rows. On an unbought row (isBought 0), price type 2 calls
 * onPayBundle and 1 calls onPayScore. Any other price type does nothing.
 */
class CourseListItemClickListener implements ItemClickListener {
    final CourseListFragment fragment;

    CourseListItemClickListener(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<Section.Homework> list;
        // Taps on an empty section list are ignored, and section types other than 1 and 2 do
        // nothing.
        if (fragment.sections != null && fragment.sections.size() != 0) {
            Section.SectionData section = fragment.sections.get(position);
            if (section != null) {
                if (1 == section.getType()) {
                    // Only isBought 0 counts as unbought. Any other value goes to the homework
                    // chooser with this branch's own title string.
                    if (0 == section.getIsBought()) {
                        switch (section.getPrice_type()) {
                            case 2:
                                if (fragment.listener != null)
                                    fragment.listener.onPayBundle();
                                break;
                            case 1:
                                if (fragment.listener != null)
                                    fragment.listener.onPayScore();
                                break;
                        }
                    } else {
                        fragment.chooseHomework(position, "题目详情");
                    }
                }//目录点击结束
                if (2 == section.getType()) {
                    // view is one of the children SectionViewHolder registered, so its id tells
                    // title, practice and notes taps apart. Any other id does nothing.
                    switch (view.getId()) {
                        case R.id.courselist_section_title_layout:
                            // A video id of 0 shows a toast before the purchase check, so no
                            // payment prompt appears for such a row.
                            if (0 == section.getVideo_id()) {
                                Toast.makeText(fragment.context, "暂无视频！", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            if (0 == section.getIsBought()) {
                                switch (section.getPrice_type()) {
                                    case 2:
                                        if (fragment.listener != null)
                                            fragment.listener.onPayBundle();
                                        break;
                                    case 1:
                                        if (fragment.listener != null)
                                            fragment.listener.onPayScore();
                                        break;
                                }
                            } else {
                                // The row is highlighted before the host is told, in the same
                                // order SectionRequestCallback uses for the resume section.
                                fragment.adapter.setSelectedPosition(position);
                                if (fragment.listener != null) {
                                    fragment.listener.onSectionSelected(section);
                                }
                            }
                            break;
                        case R.id.courselist_section_practice:
                            // The list and null checks repeat the outer ones, so only the
                            // homework-list test can fail here.
                            if ((fragment.sections != null && fragment.sections.size() != 0) &&
                                    (section != null) &&
                                    ((list = section.getHomework_list()) != null && list.size() != 0)) {
                                if (0 == section.getIsBought()) {
                                    switch (section.getPrice_type()) {
                                        case 2:
                                            if (fragment.listener != null)
                                                fragment.listener.onPayBundle();
                                            break;
                                        case 1:
                                            if (fragment.listener != null)
                                                fragment.listener.onPayScore();
                                            break;
                                    }
                                    // This break leaves the switch, so the toast below runs only
                                    // when the homework list is null or empty.
                                    break;
                                } else {
                                    fragment.chooseHomework(position, "练习");
                                    break;
                                }
                            }
                            Toast.makeText(fragment.context, "正在绞尽脑汁出题中...", Toast.LENGTH_SHORT).show();
                            break;
                        case R.id.courselist_section_notes:
                            // A note count of 0 shows a toast before the purchase check.
                            if (0 == section.getNote_num()) {
                                Toast.makeText(fragment.context, "正在努力制作，请耐心等待哦~", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            if (0 == section.getIsBought()) {
                                switch (section.getPrice_type()) {
                                    case 2:
                                        if (fragment.listener != null)
                                            fragment.listener.onPayBundle();
                                        break;
                                    case 1:
                                        if (fragment.listener != null)
                                            fragment.listener.onPayScore();
                                        break;
                                }
                            } else {
                                // The video name goes into three extras under different keys,
                                // along with the section id and the video id.
                                Intent intent = new Intent();
                                intent.setClass(fragment.context, CourseNoteListActivity.class);
                                intent.putExtra("PARAM_TITLE", section.getVideo_name());
                                intent.putExtra("PARAM_EXERCISE_NAME", section.getVideo_name());
                                intent.putExtra("PARAM_SECTION_ID", section.getSection_id());
                                intent.putExtra("PARAM_VIDEO_ID", section.getVideo_id());
                                intent.putExtra("title", section.getVideo_name());
                                fragment.startActivity(intent);
                            }
                            break;
                    }
                }//章节点击结束
            }
        }
    }
}

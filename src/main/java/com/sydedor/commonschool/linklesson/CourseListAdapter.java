/*
 * Shows a course's chapters and sections as two kinds of row on top of LoadMoreAdapter, which
 * calls the content hooks here. The data type picks the view type, and createContentViewHolder
 * turns that view type into a ChapterViewHolder or a SectionViewHolder. bindContentViewHolder
 * casts back using the same data type, so the two switches must agree. The holders read items and
 * clickListener straight from this adapter, and one selected section is tracked by its position.
 */
package com.sydedor.commonschool.linklesson;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.Section;
import com.sydedor.ilg.R;

import java.util.List;

public class CourseListAdapter extends LoadMoreAdapter {

    /**
     * Set only by setData, which keeps the caller's list itself rather than a copy. Both the
     * holders and the binding code index into it by adapter position.
     */
    List<Section.SectionData> items;
    ItemClickListener clickListener;
    /**
     * Returned as the footer flag, and stays false unless setSelectable(true) is called.
     */
    private boolean selectable = false;
    /**
     * -1 means no section row is highlighted.
     */
    private int selectedPosition = -1;
    /**
     * Course-level price mode. A value of 3 hides every free label, whatever each row's own price
     * type is.
     */
    private int priceMode;

    public CourseListAdapter(int mode) {
        priceMode = mode;
    }

    @Override
    public boolean hasFooter() {
        return selectable;
    }

    @Override
    public int getBaseItemCount() {
        // A null list counts as 0 rows. getContentViewType and bindContentViewHolder call
        // items.get directly, so they assume a non-null list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    // Type 1 is a chapter row; every other type is shown as a section row.
    @Override
    public int getContentViewType(int position) {
        int viewType;
        switch (items.get(position).getType()) {
            case 2:
                viewType = ItemType.SECTION.ordinal();
                break;
            case 1:
                viewType = ItemType.CHAPTER.ordinal();
                break;
            default:
                viewType = ItemType.SECTION.ordinal();
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {

        // viewType is an ItemType ordinal. CHAPTER (0) gets the chapter layout, and any other
        // value gets the section layout.
        if (ItemType.CHAPTER.ordinal() == viewType) {
            ChapterViewHolder holder =
                    new ChapterViewHolder(this,
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.courserlist_item_chapter, parent, false));
            return holder;
        } else {
            SectionViewHolder holder =
                    new SectionViewHolder(this,
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.courserlist_item_section, parent, false));
            return holder;
        }
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder holderUncast, int position) {
        Section.SectionData item = items.get(position);

        // Type 1 binds as a chapter row. Every other type, including 2, binds as a
        // section row.
        switch (item.getType()) {
            default:
                // This cast holds because createContentViewHolder builds a SectionViewHolder for
                // every data type except 1. Changing one switch without the other leads to a
                // ClassCastException.
                SectionViewHolder holder = (SectionViewHolder) holderUncast;
                // The selected row gets a larger, bold, toolbar-coloured name and the check icon.
                // The else branch resets all four properties because recycled holders keep
                // whatever the previous row set.
                if (position == selectedPosition) {
                    holder.nameView.setTextSize(18);
                    holder.nameView.setTextColor(holder.nameView.getContext().getResources().
                            getColor(R.color.toolbar_backgroud));
                    holder.nameView.setTypeface(null, Typeface.BOLD);
                    holder.selectedIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.nameView.setTextSize(15);
                    holder.nameView.setTextColor(Color.BLACK);
                    holder.nameView.setTypeface(null, Typeface.NORMAL);
                    holder.selectedIcon.setVisibility(View.INVISIBLE);
                }
                holder.nameView.setText(item.getVideo_name());
                // Any nonzero note count, negative values included, picks the notes icon.
                if (item.getNote_num() != 0) {
                    holder.notesIcon.setImageResource(R.drawable.course_notes);
                } else {
                    holder.notesIcon.setImageResource(R.drawable.no_course_notes);
                }

                // The practice icon shows only when there is at least one homework, which is the
                // same test ChapterViewHolder uses to decide clickability.
                if (item.getHomework_list() == null || item.getHomework_list().size() <= 0) {
                    holder.practiceIcon.setImageResource(R.drawable.no_practice);
                } else {
                    holder.practiceIcon.setImageResource(R.drawable.practice_normal);
                }
                // Example: priceMode 1 with price type 3 shows the label, and priceMode 3 hides it
                // on every row.
                boolean showFreeLabel = 3 != priceMode &&
                        3 == item.getPrice_type();
                holder.freeView.setVisibility(showFreeLabel ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ChapterViewHolder holderChapter = (ChapterViewHolder) holderUncast;
                holderChapter.titleView.setText(item.getName());
                holderChapter.bindPosition(position);
                // Same rule as the section row, written as its negation: the label is visible only
                // when priceMode is not 3 and the item's price type is 3.
                holderChapter.freeView.setVisibility(
                        (3 == priceMode || 3 != item.getPrice_type()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    public void setData(List<Section.SectionData> data) {
        items = data;
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectedPosition(int position) {
        // Both the old row and the new row are rebound, so the highlight moves instead of
        // appearing twice.
        int preSelectedPosition = this.selectedPosition;
        selectedPosition = position;
        notifyItemChanged(preSelectedPosition);
        notifyItemChanged(selectedPosition);
    }
}

/*
 * Adapter for lesson rows. It inflates lesson_info_item and binds each ListItem's icon through
 * Picasso, with placeholder and error images, plus its title and its view, like and dislike counts
 * formatted by CountFormatter. The context is held through a weak reference, and if it has been
 * collected the row is left unbound.
 */
package com.sydedor.commonschool.testpackage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.util.CountFormatter;
import com.sydedor.ilg.R;

import java.lang.ref.WeakReference;

public class LessonAdapter extends BaseListAdapter<ListItem> {

    /**
     * Transient, so it is not written when the adapter is saved into the fragment's instance
     * state.
     */
    private transient WeakReference<Context> contextRef;

    public LessonAdapter(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_info_item, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = contextRef.get();
        // When the context is gone, a recycled row keeps whatever it was bound to before.
        if(null != context) {

            ListItem item = getItem(position);

            LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;
            Picasso.with(context)
                    .load(item.getIconUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .error(R.drawable.load_fail)
                    .into(lessonViewHolder.iconView);
            lessonViewHolder.titleView.setText(item.getTitle());
            // Counts arrive as strings. A null, non-numeric or empty value is shown as
            // zero.
            lessonViewHolder.leftButton.setText(CountFormatter.formatCount(parseCount(item.getViewNum())));
            lessonViewHolder.midButton.setText(CountFormatter.formatCount(parseCount(item.getLikeNum())));
            lessonViewHolder.rightButton.setText(CountFormatter.formatCount(parseCount(item.getDislikeNum())));
        }
    }

    @Override
    public int getItemType(int position) {
        // Every position gets its own view type. LoadMoreAdapter adds 2 to it and hands the
        // position back to onCreateItemViewHolder, which ignores it.
        return position;
    }

    /**
     * Values outside the int range also fail to parse: "3000000000" gives 0, while "12" gives 12.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

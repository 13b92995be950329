/*
 * Fills the rows of the answer-card video popup, one per AnswerCardVideo, with a thumbnail, a
 * title and a duration. The owning popup supplies the inflater and the Picasso context, and rows
 * are recycled through AnswerCardVideoViewHolder tags.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.AnswerCardVideo;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

import java.util.List;

public class AnswerCardVideoAdapter extends BaseAdapter{
    /**
     * Shared with the popup, which passes its own list; a null list gives no rows.
     */
    private List<AnswerCardVideo> videos;
    final AnswerCardVideoPopup owner;

    public AnswerCardVideoAdapter(AnswerCardVideoPopup owner) {
        this.owner = owner;
    }


    public void setVideos(List<AnswerCardVideo> videos){
        this.videos=videos;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswerCardVideoViewHolder viewHolder;
        if (convertView == null) {
            viewHolder=new AnswerCardVideoViewHolder(this);
            convertView = owner.inflater.inflate(R.layout.subject_answer_facevideo_item, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.facevideo_image);
            viewHolder.title = (TextView) convertView.findViewById(R.id.facevide_title);
            viewHolder.duration = (TextView) convertView.findViewById(R.id.facevide_duration);
            convertView.setTag(viewHolder);
        } else {
            viewHolder=(AnswerCardVideoViewHolder)convertView.getTag();
        }
        // An empty note URL shows the placeholder as a background instead of starting a Picasso
        // load.
        if (!StringUtils.isEmpty((Object)videos.get(position).getNote_url())) {
            // fit() resizes to the ImageView's measured size and centerCrop() fills it, trimming
            // the overflow; the placeholder shows until the load finishes.
            Picasso.with(owner.context)
                    .load(videos.get(position).getNote_url())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.load_placeholder)
                    .into(viewHolder.image);
        } else {
            // Clearing the drawable removes any thumbnail left from the row's earlier use, so the
            // placeholder background shows through.
            viewHolder.image.setImageDrawable(null);
            viewHolder.image.setBackgroundResource(R.drawable.load_placeholder);
        }
        viewHolder.title.setText(videos.get(position).getTitle());
        viewHolder.duration.setText(videos.get(position).getTime());
        return convertView;
    }

}

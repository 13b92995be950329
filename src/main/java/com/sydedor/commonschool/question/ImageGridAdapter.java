/*
 * Fills the image grid of a SubjectiveQuestionView from the list that view passes in. In edit mode
 * the list's last entry is the add tile, and the other entries load from a local file or a remote
 * URL. Every ImageView created is recorded, so the view's clearImageViews can cancel its pending
 * Picasso loads. Each cell's delete button reports its position through ImageDeleteClickListener.
 */
package com.sydedor.commonschool.question;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.sydedor.commonschool.model.ImageModel;
import com.sydedor.commonschool.util.Logger;
import com.sydedor.ilg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageGridAdapter extends BaseAdapter{
    final SubjectiveQuestionView subjectiveView;
    /**
     * The view passes this same list to setImages, so positions here match
     * SubjectiveQuestionView.images.
     */
    List<ImageModel> images;
    /**
     * Gains one entry per getView call, including repeats for the same position; nothing here
     * removes entries.
     */
    private List<ImageView> imageViews=new ArrayList<>();

    ImageGridAdapter(SubjectiveQuestionView subjectiveView) {
        this.subjectiveView = subjectiveView;
    }

    public void setImages(List<ImageModel> images){
        this.images=images;
    }

    public List<ImageView> getImageViews(){
        return imageViews;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new cell is inflated on every call, so no view holder is
        // needed.
        View view = subjectiveView.inflater.inflate(R.layout.question_image_item, null);
        ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
        TextView imageDelteBtn=(TextView)view.findViewById(R.id.delete_btn);

        imageViews.add(imageview);

        // Read-only cells hide the delete button and skip the add-tile check. Only URLs containing
        // "http:" or "https:" are loaded; any other URL gets the load_fail background. getImage_url must be
        // non-null here.
        if(subjectiveView.readOnly){
            imageDelteBtn.setVisibility(View.GONE);
            Logger.error("SUBJECT++",images.get(position).getImage_url());
            if (images.get(position).getImage_url().contains("http:")
                    || images.get(position).getImage_url().contains("https:")) {
                Picasso.with(subjectiveView.context)
                        .load(images.get(position).getImage_url())
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.load_fail)
                        .error(R.drawable.load_fail)
                        .into(imageview);
            } else {
                imageview.setBackgroundResource(R.drawable.load_fail);
            }

        }else if (position == subjectiveView.images.size() - 1) {
            imageview.setBackgroundResource(R.drawable.add_question_image_icon);
            Logger.error("ImageGridViewAdapter", "执行了");
            imageDelteBtn.setVisibility(View.GONE);
        } else {
            // Edit mode, real image: a path without "http:" or "https:" is loaded as a local File, otherwise
            // as a remote URL. Both fall back to load_fail.
            String imageUrl = images.get(position).getImage_url();
            Logger.error("SubjectiveQuestionView", imageUrl);
               // For example, a stored path such as /sdcard/x.jpg goes through the File branch,
               // and an https address goes through the URL branch.
               if(!imageUrl.contains("http:") && !imageUrl.contains("https:")){
                   Logger.error("network",imageUrl);
                   Picasso.with(subjectiveView.context)
                           .load(new File(imageUrl))
                           .fit()
                           .centerInside()
                           .placeholder(R.drawable.load_fail)
                           .error(R.drawable.load_fail)
                           .into(imageview);
               }else{
                   Logger.error("network",imageUrl);
                   Picasso.with(subjectiveView.context)
                           .load(imageUrl)
                           .fit()
                           .centerInside()
                           .placeholder(R.drawable.load_fail)
                           .error(R.drawable.load_fail)
                           .into(imageview);
               }
            }
        // Set on every cell, including those whose delete button is hidden; a tap reports the
        // image id at this position.
        imageDelteBtn.setOnClickListener(new ImageDeleteClickListener(this,position));
        return view;
    }
}

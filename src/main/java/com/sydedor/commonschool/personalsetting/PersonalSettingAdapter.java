/*
 * Feeds a RecyclerView with one header row followed by one row per item. Position 0 uses view type
 * 1 and an EditViewHolder that shows the title and either the student number or a phone prompt.
 * Every later position uses view type 2 and a NoEditViewHolder bound to items.get(position - 1).
 * The number and score passed to the constructor are read only by the wealth click handler.
 */
package com.sydedor.commonschool.personalsetting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.model.MyClass;
import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<MyClass> items = new ArrayList<>();
    private String title;
    private TopItemClickListener topClickListener;
    private BottomItemClickListener bottomClickListener;
    String studentNumber;
    Context context;
    String score;
    String ubNumber;

    public PersonalSettingAdapter(Context mContext, String ubNumber, String score) {
        context = mContext;
        this.score = score;
        this.ubNumber = ubNumber;
    }

    public void setTopClickListener(TopItemClickListener topClickListener) {
        this.topClickListener = topClickListener;
    }

    public void setBottomClickListener(BottomItemClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public void setItems(List<MyClass> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStudentNumber(String studentNumber){this.studentNumber = studentNumber;}

    @Override
    public int getItemCount() {
        // The extra 1 is the header row: three items give a count of 4, and an empty list still
        // shows the header.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0) return 1;
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType==1){
            View view = LayoutInflater.from(context).inflate(R.layout.perset_recyclerview_item,null);
             // Top and bottom listeners are handed over at this point, so their setters must be
             // called before the list first creates this row.
             holder = new EditViewHolder(this, view, topClickListener, bottomClickListener);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.perset_recyclerview_item_noedit,null);
             holder = new NoEditViewHolder(this,view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Header rows get the title and the student-number state; other rows read items shifted by
        // one, so position 2 shows items.get(1).
        if (holder instanceof EditViewHolder) {
            ((EditViewHolder) holder).bottomText.setText(title);
            // With no student number yet, the phone icon and the edit marker invite editing; once
            // a number exists, the marker is hidden and TopEditClickListener refuses edits.
            if(studentNumber==null||StringUtils.isEmpty(studentNumber)) {
                ((EditViewHolder) holder).topIcon.setImageResource(R.drawable.icon_phone);
                ((EditViewHolder) holder).topEdit.setVisibility(View.VISIBLE);
                ((EditViewHolder) holder).topText.setText(studentNumber);
            }else{
                ((EditViewHolder) holder).topText.setText(studentNumber);
                ((EditViewHolder) holder).topIcon.setImageResource(R.drawable.icon_stu_number);
                ((EditViewHolder) holder).topEdit.setVisibility(View.GONE);
            }

        }else if(holder instanceof NoEditViewHolder){
            ((NoEditViewHolder) holder).topText.setText(items.get(position-1).getSchool_name());
            ((NoEditViewHolder) holder).bottomText.setText(items.get(position - 1).getClass_name());
            ((NoEditViewHolder) holder).wealthLayout.setOnClickListener(new WealthClickListener(this));
        }
    }

}

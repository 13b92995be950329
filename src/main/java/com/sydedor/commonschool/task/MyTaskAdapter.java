/*
 * Supplies the task list rows to the LoadMoreAdapter base. Each MyTask is either a date header
 * (type_id "0") or a task row, and setFooterShown switches an optional footer on or off.
 * getContentViewType returns -1 for headers and the row's own position for tasks.
 * createContentViewHolder inflates a header layout for -1 and a task layout for anything else.
 * bindContentViewHolder repeats the type_id test before casting the holder. Task rows get a type
 * icon, a deadline badge coloured by task_state and a subject label chosen by substring, and
 * clicks reach itemClickListener through TaskItemViewHolder.
 */
package com.sydedor.commonschool.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.adapter.LoadMoreAdapter;
import com.sydedor.commonschool.listener.ItemClickListener;
import com.sydedor.commonschool.model.MyTask;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务查看数据列表适配器
 *
 */

public class MyTaskAdapter extends LoadMoreAdapter {
    private Context context;
    /**
     * Starts empty, so the row count is 0 before the first setTasks.
     */
    private List<MyTask> tasks = new ArrayList<MyTask>();
    private boolean footerShown = false;
    ItemClickListener itemClickListener;
    public MyTaskAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemClickListener l){
        this.itemClickListener=l;
    }
    public void setTasks(List<MyTask> newTasks) {
        // The caller's list object is stored itself, so later changes to it appear at the next
        // bind; this method does not notify the RecyclerView.
        this.tasks = newTasks;
    }

    public void setFooterShown(boolean shown) {
        this.footerShown = shown;
    }

    @Override
    public boolean hasFooter() {
        return footerShown;
    }

    @Override
    public RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // -1 comes from getContentViewType for header entries; every other type is a row position
        // and gets the task layout.
        if (viewType == -1) {
            itemView = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.mytask_time_item, null);
            holder = new TimeHeaderViewHolder(this, itemView);
        } else {

                itemView = LayoutInflater.from(
                        viewGroup.getContext()).inflate(R.layout.mytask_item, null);
                holder = new TaskItemViewHolder(this, itemView);


        }
        return holder;
    }

    @Override
    public void bindContentViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Must test the same condition as getContentViewType; otherwise the cast below would meet
        // the wrong holder type and throw ClassCastException.
        if("0".equals(tasks.get(position).getType_id())){//时间
            TimeHeaderViewHolder headerHolder = (TimeHeaderViewHolder) viewHolder;
            String time = tasks.get(position).getCreate_time();
            // A null create_time leaves whatever text the recycled header last showed.
            if (time != null) {
                headerHolder.timeText.setText(time);
            }
        }else{
            TaskItemViewHolder contentHolder = (TaskItemViewHolder) viewHolder;

            contentHolder.typeText.setText(tasks.get(position).getType_name());
            // Only the exact type name "作业" (homework) gets the homework icon; every other type
            // name gets the video icon.
            if(tasks.get(position).getType_name().equals("作业")){
                Drawable image = context.getResources().getDrawable(R.drawable.task_homework);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without bounds the icon would not appear.
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                contentHolder.typeText.setCompoundDrawables(image, null, null, null);
            }else{
                Drawable image = context.getResources().getDrawable(R.drawable.task_video);
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                contentHolder.typeText.setCompoundDrawables(image,null,null,null);
            }

            contentHolder.deadlineText.setText(tasks.get(position).getTask_deadline());//设置任务截止日期

            contentHolder.homeworkText.setText(tasks.get(position).getTask_name());
            // task_state "1" gives a yellow badge, "2" a green one and any other value a grey one.
            if(tasks.get(position).getTask_state().equals("1")){
                contentHolder.deadlineText.setBackgroundResource(R.drawable.uptodate_yellow);
            }else if(tasks.get(position).getTask_state().equals("2")){
                contentHolder.deadlineText.setBackgroundResource(R.drawable.uptodate_green);

            }else{
                contentHolder.deadlineText.setBackgroundResource(R.drawable.uptodate_grey);

            }
            // Subjects are tested by substring in a fixed order and the first hit wins; e.g. a
            // sub_name containing both 数学 and 物理 is labelled 数学. No match falls back to 其它.
            if(tasks.get(position).getSub_name().contains("数学")){
                contentHolder.subjectText.setText("数学");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_shuxue);

            }else if(tasks.get(position).getSub_name().contains("化学")){
                contentHolder.subjectText.setText("化学");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_huaxue);

            }else if(tasks.get(position).getSub_name().contains("历史")){
                contentHolder.subjectText.setText("历史");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_lishi);

            }else if(tasks.get(position).getSub_name().contains("生物")){
                contentHolder.subjectText.setText("生物");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_shengwu);

            }else if(tasks.get(position).getSub_name().contains("物理")){
                contentHolder.subjectText.setText("物理");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_wuli);

            }else if(tasks.get(position).getSub_name().contains("英语")){
                contentHolder.subjectText.setText("英语");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_yingyu);

            }else if(tasks.get(position).getSub_name().contains("语文")){
                contentHolder.subjectText.setText("语文");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_yuwen);

            }else if(tasks.get(position).getSub_name().contains("政治")){
                contentHolder.subjectText.setText("政治");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_zhengzhi);

            }else if(tasks.get(position).getSub_name().contains("地理")){
                contentHolder.subjectText.setText("地理");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_dili);
            }else{
                contentHolder.subjectText.setText("其它");
                contentHolder.subjectIcon.setImageResource(R.drawable.e_qita);

            }
        }


    }

    @Override
    public int getBaseItemCount() {
        // A null list, reachable through setTasks(null), counts as 0 rows.
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public int getContentViewType(int position) {
        if("0".equals(tasks.get(position).getType_id())){
            return -1;
        }else{
            // Using the position gives each task row its own view type, so a task holder is reused
            // only at the same position; creation treats all values other than -1 alike.
            return position;
        }
    }
}

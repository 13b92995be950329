/*
 * Guards edits of the header row's top line. When the adapter already holds a non-empty student
 * number, it shows a toast saying the number cannot change. Otherwise it forwards the tap and the
 * row position to the holder's top listener, if there is one.
 */
package com.sydedor.commonschool.personalsetting;

import android.view.View;
import android.widget.Toast;

import com.sydedor.commonschool.util.StringUtils;
import com.sydedor.ilg.R;

class TopEditClickListener implements View.OnClickListener {

    final EditViewHolder holder;
    final PersonalSettingAdapter adapter;

    TopEditClickListener(EditViewHolder holder, PersonalSettingAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        //先判断学号是否存在
        if(holder.adapter.studentNumber!=null && !StringUtils.isEmpty(holder.adapter.studentNumber)){
            //学号已经存在，则不可以再编辑
            Toast.makeText(holder.adapter.context, R.string.stu_number_cannot_change,Toast.LENGTH_LONG).show();
        }else{
            if (holder.topListener != null) {
                holder.topListener.onItemClick(v, holder.getPosition());
            }
        }

    }
}

/*
 * Binds the list of wrong-answer subjects to grid tiles and reuses recycled views through a
 * SubjectViewHolder stored as each view's tag. Each tile shows the subject name and an icon picked
 * from that name. It also carries the id and question count that the shared click listener reads.
 */
package com.sydedor.commonschool.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedor.commonschool.model.SubjectWrong;
import com.sydedor.ilg.R;

import java.util.List;

class WrongTopicAdapter extends BaseAdapter {

	final WrongTopicFragment fragment;
	private Context context;

	private List<SubjectWrong> subjects;
	private SubjectClickListener clickListener;

    public WrongTopicAdapter(WrongTopicFragment fragment,Context context, List subjects, SubjectClickListener clickListener) {
        this.fragment = fragment;
        this.context = context;
		this.subjects = subjects;
		this.clickListener = clickListener;

	}

	/**
	 * Replaces the backing list, and callers must follow it with notifyDataSetChanged for the grid
	 * to redraw.
	 */
	void setSubjects(List<SubjectWrong> subjects) {
		this.subjects = subjects;
	}

	@Override
	public int getCount() {
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return getSubject(position);
	}

	public SubjectWrong getSubject(int position) {
		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they do not stay stable when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		SubjectViewHolder holder;

		// A recycled view already has its holder tag from an earlier inflate, so the child view
		// lookups are skipped.
		if (convertView != null) {

			holder = (SubjectViewHolder) convertView.getTag();
			view = convertView;

		} else {

			view = View.inflate(context, R.layout.fragment_wrong_item, null);

			holder = new SubjectViewHolder(fragment);

			holder.setIconView((ImageView) view
					.findViewById(R.id.discovery_item_imageview));
			holder.setBottomBgView((ImageView) view
					.findViewById(R.id.discovery_item_bottom_bg));
			holder.setSubjectView((TextView) view
					.findViewById(R.id.discovery_textview_major));

			view.setTag(holder);
		}

        //UI相关赋值
		holder.setSubjectId(subjects.get(position).getSubject_id());
		// Id, count and name are all rewritten on every call, because a recycled holder still
		// carries the previous subject's values.
		holder.setQuestionCount(subjects.get(position).getTotalcount());
		holder.getSubjectView().setText(subjects.get(position).getSubject_name());

		// 按科目名称选择图标
		if (subjects.get(position).getSubject_name().contains("数学")) {
			// The checks run in order and the first substring match wins, so a name containing two
			// subject words gets the earlier icon.
			holder.getIconView().setImageResource(R.drawable.e_shuxue);
		} else if (subjects.get(position).getSubject_name().contains("化学")) {
			holder.getIconView().setImageResource(R.drawable.e_huaxue);
		} else if (subjects.get(position).getSubject_name().contains("历史")) {
			holder.getIconView().setImageResource(R.drawable.e_lishi);
		} else if (subjects.get(position).getSubject_name().contains("生物")) {
			holder.getIconView().setImageResource(R.drawable.e_shengwu);
		} else if (subjects.get(position).getSubject_name().contains("物理")) {
			holder.getIconView().setImageResource(R.drawable.e_wuli);
		} else if (subjects.get(position).getSubject_name().contains("英语")) {
			holder.getIconView().setImageResource(R.drawable.e_yingyu);
		} else if (subjects.get(position).getSubject_name().contains("语文")) {
			holder.getIconView().setImageResource(R.drawable.e_yuwen);
		} else if (subjects.get(position).getSubject_name().contains("政治")) {
			holder.getIconView().setImageResource(R.drawable.e_zhengzhi);
		} else if (subjects.get(position).getSubject_name().contains("地理")) {
			holder.getIconView().setImageResource(R.drawable.e_dili);
		} else {
			// Reached when the name contains none of the listed subject words.
			holder.getIconView().setImageResource(R.drawable.e_qita);
		}
		// One shared listener serves every tile and tells them apart by tag, not by position.
		view.setOnClickListener(clickListener);
		view.setLongClickable(false);

		return view;
	}

}

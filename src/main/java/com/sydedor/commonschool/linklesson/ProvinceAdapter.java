/*
 * Shows channel provinces as a plain RecyclerView list. The row whose region name matches the name
 * given at construction gets a visible check icon. Each holder receives the click listener when it
 * is created, so setItemClickListener must be called before the list is first laid out; holders
 * created earlier keep the old listener.
 */
package com.sydedor.commonschool.linklesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedor.commonschool.model.Channel;
import com.sydedor.ilg.R;

import java.util.ArrayList;
import java.util.List;

public class ProvinceAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Starts empty so getItemCount is 0 before setProvinces; after that it is the caller's own
     * list.
     */
    private List<Channel.Province> provinces = new ArrayList<>();

    private ProvinceItemClickListener listener;

    private String selectedName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ProvinceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ProvinceAdapter(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setItemClickListener(ProvinceItemClickListener listener) {
        this.listener = listener;
    }

    public void setProvinces(List<Channel.Province> provinces) {
        this.provinces = provinces;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    public void bindItem(ProvinceViewHolder vh, int position) {
        vh.nameView.setText(provinces.get(position).getRegion_name());
        // Selection uses an exact name match; INVISIBLE keeps the icon's space so every row lines
        // up.
        if (provinces.get(position).getRegion_name().equals(selectedName)) {
            vh.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            vh.selectedIcon.setVisibility(View.INVISIBLE);
        }
    }

    public ProvinceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
        return new ProvinceViewHolder(this, view, listener);
    }


}

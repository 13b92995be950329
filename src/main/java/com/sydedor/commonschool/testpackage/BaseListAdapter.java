/*
 * Base recycler adapter over a ModelGenericList that may be null. A null list counts as zero
 * items, and the adapter is notified after every change to its data.
 */
package com.sydedor.commonschool.testpackage;

import com.sydedor.commonschool.model.ModelGenericList;

import java.io.Serializable;

/**
 * 测试适配器基类
 */
public abstract class BaseListAdapter<D extends Cloneable & Serializable>
        extends LoadMoreAdapter implements Serializable {

    /* adapter要显示的data*/
    protected ModelGenericList<D> data;

    public BaseListAdapter() {
        super();
    }

    @Override
    public int getItemDataCount() {
        return data != null ? data.getSize() : 0;
    }

    public boolean hasData() {
        return size() != 0;
    }

    public ModelGenericList<D> getData() {
        return data;
    }

    public void appendData(ModelGenericList<D> d) {
        // Appending the list already held is skipped; when there is no list yet, d itself is
        // adopted.
        if (d != data) {
            if (data != null) {
                data.addAll(d);
            } else {
                data = d;
            }
            notifyDataSetChanged();
        }
    }

    public void setData(ModelGenericList<D> d) {
        // A different list has its predecessor's contents cleared first, so callers still holding
        // the old one see it emptied; passing the same list only re-notifies.
        if (d != data) {
            releaseData();
        }
        data = d;
        notifyDataSetChanged();
    }

    public D getItem(int position) {
        return data != null ? data.getData(position) : null;
    }

    public int size() {
        return getItemDataCount();
    }

    private void releaseData() {
        if (data != null) {
            data.clearData();
            data = null;
        }
    }
}

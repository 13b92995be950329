/*
 * Generic response envelope with a list payload, plus helpers that read, count, trim, merge and
 * clear that list and treat a missing list as empty.
 */
package com.sydedor.commonschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * @描述：泛型JSON实体
 **/

public class ModelGenericList<D extends Cloneable & Serializable> implements Serializable {
     private String code;
	 private String msg;
	 private List<D> data;

	public List<D> getData() {
		return data;
	}

    /**
     * Returns null when the list is absent, but a position outside the list still throws from
     * List.get.
     */
    public D getData(int position){
		return data != null ? data.get(position) : null;
	}

	public int getSize(){
		return data != null ? data.size() : 0;
	}

	public void remove(int position){
		if (data != null){
			data.remove(position);
		}
	}

	/**
	 * If this list is null, it takes source's list object itself, so later changes made through
	 * either envelope show in both. source must not be null.
	 */
	public void addAll(ModelGenericList<D> source){
		if (data != null){
			data.addAll(source.data);
		} else {
			data = source.data;
		}
	}

	public void clearData(){
		if (data != null){
			data.clear();
		}
	}

	public boolean hasValidData(){
		return data != null && data.size() > 0;
	}
}

package com.sydedor.commonschool.fragments;

import android.support.v7.widget.RecyclerView;

/**
 * Common base of the app's list adapters, which hold mixed view holder types.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}

package com.qualator.yunchepin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the vlayout section adapters (Double 11 page): holds the section's LayoutHelper and its
 * items, inflates inflaterLayout() for every row and binds each item through convert. A section
 * made without a helper lays out as a plain linear list.
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<ViewHolder> {

    protected Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<T> mDatas = new ArrayList<>();

    public BaseDelegateAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    public abstract int inflaterLayout();

    public abstract void convert(ViewHolder holder, T data, int position);

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        if (mLayoutHelper == null) {
            mLayoutHelper = new LinearLayoutHelper();
        }
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(inflaterLayout(), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The section shows this one item only.
     */
    public void replaceData(T data) {
        mDatas.clear();
        if (data != null) {
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    public void replaceDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (data != null) {
            mDatas.add(data);
        }
        notifyDataSetChanged();
    }

    public void addDatas(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }
}

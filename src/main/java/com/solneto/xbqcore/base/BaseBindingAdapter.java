package com.solneto.xbqcore.base;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<BindingViewHolder<B>> {

    protected Context context;

    public List<T> list = new ArrayList<>();

    public BaseBindingAdapter(Context context) {
        this.context = context;
    }

    public List<T> getList() {
        return list;
    }

    public void addDatas(List<T> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void setNewDatas(List<T> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
    }

    public void insertData(int position, T data) {
        list.add(position, data);
        notifyDataSetChanged();
    }

    public void insertDatas(int position, List<T> datas) {
        list.addAll(position, datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

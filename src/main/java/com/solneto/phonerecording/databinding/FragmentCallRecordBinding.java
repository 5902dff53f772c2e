package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solneto.phonerecording.R;
import com.solneto.xbqcore.view.EmptyRecyclerView;

public abstract class FragmentCallRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final EmptyRecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvStartRecord;

    protected FragmentCallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyView, EmptyRecyclerView recyclerview, SmartRefreshLayout refreshLayout, TextView tvStartRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.tvStartRecord = tvStartRecord;
    }

    @NonNull
    public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<FragmentCallRecordBinding>inflateInternal(inflater, R.layout.fragment_call_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCallRecordBinding>inflateInternal(inflater, R.layout.fragment_call_record, null, false, component);
    }

    public static FragmentCallRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCallRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCallRecordBinding)bind(component, view, R.layout.fragment_call_record);
    }
}

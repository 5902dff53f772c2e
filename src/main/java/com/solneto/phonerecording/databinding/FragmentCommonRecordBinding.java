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
import com.solneto.xbqad.csj.TTExpressBannerView;
import com.solneto.xbqcore.view.EmptyRecyclerView;

public abstract class FragmentCommonRecordBinding extends ViewDataBinding {
    @NonNull
    public final TTExpressBannerView adview;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final EmptyRecyclerView recyclerview;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvStartRecord;

    protected FragmentCommonRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TTExpressBannerView adview, TextView emptyView, EmptyRecyclerView recyclerview, SmartRefreshLayout refreshLayout, TextView tvStartRecord) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adview = adview;
        this.emptyView = emptyView;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
        this.tvStartRecord = tvStartRecord;
    }

    @NonNull
    public static FragmentCommonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return ViewDataBinding.<FragmentCommonRecordBinding>inflateInternal(inflater, R.layout.fragment_common_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCommonRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommonRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommonRecordBinding>inflateInternal(inflater, R.layout.fragment_common_record, null, false, component);
    }

    public static FragmentCommonRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommonRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentCommonRecordBinding)bind(component, view, R.layout.fragment_common_record);
    }
}

package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solneto.phonerecording.R;

public abstract class FragmentStartRecordBinding extends ViewDataBinding {
    @NonNull
    public final Button btnStartRecord;
    @NonNull
    public final RecyclerView channelList;
    @NonNull
    public final RecyclerView sampleRateList;

    protected FragmentStartRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnStartRecord, RecyclerView channelList, RecyclerView sampleRateList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStartRecord = btnStartRecord;
        this.channelList = channelList;
        this.sampleRateList = sampleRateList;
    }

    @NonNull
    public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return ViewDataBinding.<FragmentStartRecordBinding>inflateInternal(inflater, R.layout.fragment_start_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentStartRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentStartRecordBinding>inflateInternal(inflater, R.layout.fragment_start_record, null, false, component);
    }

    public static FragmentStartRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentStartRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentStartRecordBinding)bind(component, view, R.layout.fragment_start_record);
    }
}

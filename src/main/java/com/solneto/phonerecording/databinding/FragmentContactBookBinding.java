package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;
import com.solneto.xbqcore.view.EmptyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class FragmentContactBookBinding extends ViewDataBinding {
    @NonNull
    public final EmptyRecyclerView recyclerview;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView tvEmptyView;

    protected FragmentContactBookBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyRecyclerView recyclerview, CommonTitleBar titlebar, TextView tvEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerview = recyclerview;
        this.titlebar = titlebar;
        this.tvEmptyView = tvEmptyView;
    }

    @NonNull
    public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return ViewDataBinding.<FragmentContactBookBinding>inflateInternal(inflater, R.layout.fragment_contact_book, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactBookBinding>inflateInternal(inflater, R.layout.fragment_contact_book, null, false, component);
    }

    public static FragmentContactBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactBookBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactBookBinding)bind(component, view, R.layout.fragment_contact_book);
    }
}

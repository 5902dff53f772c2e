package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;

public abstract class DlgEditTitleBinding extends ViewDataBinding {
    @NonNull
    public final EditText tvTitle;

    protected DlgEditTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DlgEditTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgEditTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<DlgEditTitleBinding>inflateInternal(inflater, R.layout.dlg_edit_title, root, attachToRoot, component);
    }

    @NonNull
    public static DlgEditTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgEditTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DlgEditTitleBinding>inflateInternal(inflater, R.layout.dlg_edit_title, null, false, component);
    }

    public static DlgEditTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DlgEditTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (DlgEditTitleBinding)bind(component, view, R.layout.dlg_edit_title);
    }
}

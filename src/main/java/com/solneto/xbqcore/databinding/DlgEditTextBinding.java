package com.solneto.xbqcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.R;

public abstract class DlgEditTextBinding extends ViewDataBinding {
    @NonNull
    public final EditText tvTitle;

    protected DlgEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DlgEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        return ViewDataBinding.<DlgEditTextBinding>inflateInternal(inflater, R.layout.dlg_edit_text, root, attachToRoot, component);
    }

    @NonNull
    public static DlgEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DlgEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DlgEditTextBinding>inflateInternal(inflater, R.layout.dlg_edit_text, null, false, component);
    }

    public static DlgEditTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DlgEditTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (DlgEditTextBinding)bind(component, view, R.layout.dlg_edit_text);
    }
}

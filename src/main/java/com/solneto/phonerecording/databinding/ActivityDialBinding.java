package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class ActivityDialBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final PageNavigationView tab;

    protected ActivityDialBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, PageNavigationView tab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.tab = tab;
    }

    @NonNull
    public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<ActivityDialBinding>inflateInternal(inflater, R.layout.activity_dial, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDialBinding>inflateInternal(inflater, R.layout.activity_dial, null, false, component);
    }

    public static ActivityDialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDialBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDialBinding)bind(component, view, R.layout.activity_dial);
    }
}

package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;
import com.solneto.xbqad.csj.TTSplashView;

public abstract class ActivityStartBinding extends ViewDataBinding {
    @NonNull
    public final TTSplashView adview;
    @NonNull
    public final ConstraintLayout appInfo;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView ivAppIcon;
    @NonNull
    public final TextView tvAppDesc;
    @NonNull
    public final TextView tvAppName;

    protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount, TTSplashView adview, ConstraintLayout appInfo, ConstraintLayout container, ImageView ivAppIcon, TextView tvAppDesc, TextView tvAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adview = adview;
        this.appInfo = appInfo;
        this.container = container;
        this.ivAppIcon = ivAppIcon;
        this.tvAppDesc = tvAppDesc;
        this.tvAppName = tvAppName;
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityStartBinding>inflateInternal(inflater, R.layout.activity_start, null, false, component);
    }

    public static ActivityStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityStartBinding)bind(component, view, R.layout.activity_start);
    }
}

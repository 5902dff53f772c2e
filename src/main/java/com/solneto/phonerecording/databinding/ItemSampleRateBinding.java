package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;

public abstract class ItemSampleRateBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final TextView title;

    protected ItemSampleRateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageview, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
        this.title = title;
    }

    @NonNull
    public static ItemSampleRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSampleRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        return ViewDataBinding.<ItemSampleRateBinding>inflateInternal(inflater, R.layout.item_sample_rate, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSampleRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSampleRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemSampleRateBinding>inflateInternal(inflater, R.layout.item_sample_rate, null, false, component);
    }

    public static ItemSampleRateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSampleRateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSampleRateBinding)bind(component, view, R.layout.item_sample_rate);
    }
}

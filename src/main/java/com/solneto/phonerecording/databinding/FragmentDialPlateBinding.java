package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class FragmentDialPlateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llCall;
    @NonNull
    public final LinearLayout llDeleteNumber;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView tvAsterisk;
    @NonNull
    public final TextView tvNumber0;
    @NonNull
    public final TextView tvNumber1;
    @NonNull
    public final TextView tvNumber2;
    @NonNull
    public final TextView tvNumber3;
    @NonNull
    public final TextView tvNumber4;
    @NonNull
    public final TextView tvNumber5;
    @NonNull
    public final TextView tvNumber6;
    @NonNull
    public final TextView tvNumber7;
    @NonNull
    public final TextView tvNumber8;
    @NonNull
    public final TextView tvNumber9;
    @NonNull
    public final TextView tvNumberSign;
    @NonNull
    public final TextView tvPhoneNumber;

    protected FragmentDialPlateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCall, LinearLayout llDeleteNumber, CommonTitleBar titlebar, TextView tvAsterisk, TextView tvNumber0, TextView tvNumber1, TextView tvNumber2, TextView tvNumber3, TextView tvNumber4, TextView tvNumber5, TextView tvNumber6, TextView tvNumber7, TextView tvNumber8, TextView tvNumber9, TextView tvNumberSign, TextView tvPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCall = llCall;
        this.llDeleteNumber = llDeleteNumber;
        this.titlebar = titlebar;
        this.tvAsterisk = tvAsterisk;
        this.tvNumber0 = tvNumber0;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvNumber4 = tvNumber4;
        this.tvNumber5 = tvNumber5;
        this.tvNumber6 = tvNumber6;
        this.tvNumber7 = tvNumber7;
        this.tvNumber8 = tvNumber8;
        this.tvNumber9 = tvNumber9;
        this.tvNumberSign = tvNumberSign;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @NonNull
    public static FragmentDialPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<FragmentDialPlateBinding>inflateInternal(inflater, R.layout.fragment_dial_plate, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDialPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDialPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialPlateBinding>inflateInternal(inflater, R.layout.fragment_dial_plate, null, false, component);
    }

    public static FragmentDialPlateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDialPlateBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDialPlateBinding)bind(component, view, R.layout.fragment_dial_plate);
    }
}

package com.solneto.xbqcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solneto.xbqcore.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class ActivityGoldCoinBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContactPhone;
    @NonNull
    public final FrameLayout flAlipay;
    @NonNull
    public final FrameLayout flWxPay;
    @NonNull
    public final ImageView ivAlipayCheckbox;
    @NonNull
    public final ImageView ivWxPayCheckbox;
    @NonNull
    public final LinearLayout llBuyDesc;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView tvBuyDesc;
    @NonNull
    public final TextView tvbtnPay;

    protected ActivityGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etContactPhone, FrameLayout flAlipay, FrameLayout flWxPay, ImageView ivAlipayCheckbox, ImageView ivWxPayCheckbox, LinearLayout llBuyDesc, RecyclerView recyclerview, CommonTitleBar titlebar, TextView tvBuyDesc, TextView tvbtnPay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContactPhone = etContactPhone;
        this.flAlipay = flAlipay;
        this.flWxPay = flWxPay;
        this.ivAlipayCheckbox = ivAlipayCheckbox;
        this.ivWxPayCheckbox = ivWxPayCheckbox;
        this.llBuyDesc = llBuyDesc;
        this.recyclerview = recyclerview;
        this.titlebar = titlebar;
        this.tvBuyDesc = tvBuyDesc;
        this.tvbtnPay = tvbtnPay;
    }

    @NonNull
    public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ActivityGoldCoinBinding>inflateInternal(inflater, R.layout.activity_gold_coin, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoldCoinBinding>inflateInternal(inflater, R.layout.activity_gold_coin, null, false, component);
    }

    public static ActivityGoldCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoldCoinBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGoldCoinBinding)bind(component, view, R.layout.activity_gold_coin);
    }
}

package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;
import com.solneto.xbqad.csj.TTExpressBannerView;

public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final TTExpressBannerView adview;
    @NonNull
    public final Button btnDeleteUserBySelf;
    @NonNull
    public final Button btnExitLogin;
    @NonNull
    public final FrameLayout flAbout;
    @NonNull
    public final FrameLayout flBuyGoldCoin;
    @NonNull
    public final FrameLayout flBuyVip;
    @NonNull
    public final FrameLayout flPrivacyPolicy;
    @NonNull
    public final FrameLayout flRecorderSetting;
    @NonNull
    public final FrameLayout flRecoverVip;
    @NonNull
    public final FrameLayout flShareApp;
    @NonNull
    public final FrameLayout flUserAgreement;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final TextView tvGoldCoin;
    @NonNull
    public final TextView tvSoftVersion;
    @NonNull
    public final TextView tvUserFeatures;
    @NonNull
    public final TextView tvUserName;

    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount, TTExpressBannerView adview, Button btnDeleteUserBySelf, Button btnExitLogin, FrameLayout flAbout, FrameLayout flBuyGoldCoin, FrameLayout flBuyVip, FrameLayout flPrivacyPolicy, FrameLayout flRecorderSetting, FrameLayout flRecoverVip, FrameLayout flShareApp, FrameLayout flUserAgreement, LinearLayout llUserInfo, TextView tvGoldCoin, TextView tvSoftVersion, TextView tvUserFeatures, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adview = adview;
        this.btnDeleteUserBySelf = btnDeleteUserBySelf;
        this.btnExitLogin = btnExitLogin;
        this.flAbout = flAbout;
        this.flBuyGoldCoin = flBuyGoldCoin;
        this.flBuyVip = flBuyVip;
        this.flPrivacyPolicy = flPrivacyPolicy;
        this.flRecorderSetting = flRecorderSetting;
        this.flRecoverVip = flRecoverVip;
        this.flShareApp = flShareApp;
        this.flUserAgreement = flUserAgreement;
        this.llUserInfo = llUserInfo;
        this.tvGoldCoin = tvGoldCoin;
        this.tvSoftVersion = tvSoftVersion;
        this.tvUserFeatures = tvUserFeatures;
        this.tvUserName = tvUserName;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, component);
    }

    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
    }
}

package com.solneto.xbqcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.xbqcore.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbConsent;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvViewUserAgreement;

    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbConsent, EditText etConfirmPassword, EditText etPassword, EditText etUserName, CommonTitleBar titlebar, TextView tvRegister, TextView tvViewUserAgreement) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbConsent = cbConsent;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.titlebar = titlebar;
        this.tvRegister = tvRegister;
        this.tvViewUserAgreement = tvViewUserAgreement;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
    }
}

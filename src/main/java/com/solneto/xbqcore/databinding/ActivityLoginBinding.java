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

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbAgreePrivacy;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final TextView linkUserAgreement;
    @NonNull
    public final CommonTitleBar titlebar;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvRegister;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAgreePrivacy, EditText etPassword, EditText etUserName, TextView linkUserAgreement, CommonTitleBar titlebar, TextView tvLogin, TextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbAgreePrivacy = cbAgreePrivacy;
        this.etPassword = etPassword;
        this.etUserName = etUserName;
        this.linkUserAgreement = linkUserAgreement;
        this.titlebar = titlebar;
        this.tvLogin = tvLogin;
        this.tvRegister = tvRegister;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}

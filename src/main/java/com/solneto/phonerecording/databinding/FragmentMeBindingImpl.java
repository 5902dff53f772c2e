package com.solneto.phonerecording.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llUserInfo, 1);
        sViewsWithIds.put(R.id.tvUserName, 2);
        sViewsWithIds.put(R.id.tvUserFeatures, 3);
        sViewsWithIds.put(R.id.tvGoldCoin, 4);
        sViewsWithIds.put(R.id.adview, 5);
        sViewsWithIds.put(R.id.flBuyVip, 6);
        sViewsWithIds.put(R.id.flRecoverVip, 7);
        sViewsWithIds.put(R.id.flBuyGoldCoin, 8);
        sViewsWithIds.put(R.id.flRecorderSetting, 9);
        sViewsWithIds.put(R.id.flShareApp, 10);
        sViewsWithIds.put(R.id.flAbout, 11);
        sViewsWithIds.put(R.id.flUserAgreement, 12);
        sViewsWithIds.put(R.id.flPrivacyPolicy, 13);
        sViewsWithIds.put(R.id.tvSoftVersion, 14);
        sViewsWithIds.put(R.id.btnExitLogin, 15);
        sViewsWithIds.put(R.id.btnDeleteUserBySelf, 16);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.solneto.xbqad.csj.TTExpressBannerView) bindings[5]
                , (android.widget.Button) bindings[16]
                , (android.widget.Button) bindings[15]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}

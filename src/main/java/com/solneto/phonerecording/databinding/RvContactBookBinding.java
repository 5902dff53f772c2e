/*
 * Abstract data-binding base for a contact list item, exposing the call icon and the name and
 * number text views as final fields set once by the constructor. The static inflate and bind
 * overloads all end in ViewDataBinding's inflateInternal or bind with the rv_contact_book layout.
 * The overloads without a component argument pass DataBindingUtil's default component, and the
 * deprecated ones accept an explicit one.
 */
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

public abstract class RvContactBookBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCall;
    @NonNull
    public final TextView tvContactName;
    @NonNull
    public final TextView tvPhoneNumber;

    /**
     * The localFieldCount is passed straight to ViewDataBinding, which sizes its tracking of
     * observable fields from it.
     */
    protected RvContactBookBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCall, TextView tvContactName, TextView tvPhoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCall = ivCall;
        this.tvContactName = tvContactName;
        this.tvPhoneNumber = tvPhoneNumber;
    }

    @NonNull
    public static RvContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // Uses the given parent only for layout parameters unless attachToRoot is true, in which
        // case the item view is added to it.
        return ViewDataBinding.<RvContactBookBinding>inflateInternal(inflater, R.layout.rv_contact_book, root, attachToRoot, component);
    }

    @NonNull
    public static RvContactBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvContactBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned view is detached and has no parent
        // layout parameters.
        return ViewDataBinding.<RvContactBookBinding>inflateInternal(inflater, R.layout.rv_contact_book, null, false, component);
    }

    public static RvContactBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RvContactBookBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from rv_contact_book.
        return (RvContactBookBinding)bind(component, view, R.layout.rv_contact_book);
    }
}

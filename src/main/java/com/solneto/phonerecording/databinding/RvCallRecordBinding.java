package com.solneto.phonerecording.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.view.FillSeekBar;

public abstract class RvCallRecordBinding extends ViewDataBinding {
    @NonNull
    public final FillSeekBar attachedSeekBar;
    @NonNull
    public final TextView fileDateAddedText;
    @NonNull
    public final TextView fileLengthText;
    @NonNull
    public final TextView fileNameText;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView playProgressText;
    @NonNull
    public final CardView recordItemRootView;
    @NonNull
    public final ImageView recordListImage;
    @NonNull
    public final TextView tvNote;

    protected RvCallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, FillSeekBar attachedSeekBar, TextView fileDateAddedText, TextView fileLengthText, TextView fileNameText, ImageView ivMore, TextView playProgressText, CardView recordItemRootView, ImageView recordListImage, TextView tvNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachedSeekBar = attachedSeekBar;
        this.fileDateAddedText = fileDateAddedText;
        this.fileLengthText = fileLengthText;
        this.fileNameText = fileNameText;
        this.ivMore = ivMore;
        this.playProgressText = playProgressText;
        this.recordItemRootView = recordItemRootView;
        this.recordListImage = recordListImage;
        this.tvNote = tvNote;
    }

    @NonNull
    public static RvCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<RvCallRecordBinding>inflateInternal(inflater, R.layout.rv_call_record, root, attachToRoot, component);
    }

    @NonNull
    public static RvCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RvCallRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RvCallRecordBinding>inflateInternal(inflater, R.layout.rv_call_record, null, false, component);
    }

    public static RvCallRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RvCallRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (RvCallRecordBinding)bind(component, view, R.layout.rv_call_record);
    }
}

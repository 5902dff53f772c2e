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

public abstract class ItemAudioChannelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageview;
    @NonNull
    public final TextView title;

    protected ItemAudioChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageview, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageview = imageview;
        this.title = title;
    }

    @NonNull
    public static ItemAudioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAudioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ItemAudioChannelBinding>inflateInternal(inflater, R.layout.item_audio_channel, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAudioChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAudioChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemAudioChannelBinding>inflateInternal(inflater, R.layout.item_audio_channel, null, false, component);
    }

    public static ItemAudioChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAudioChannelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAudioChannelBinding)bind(component, view, R.layout.item_audio_channel);
    }
}

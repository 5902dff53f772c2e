/*
 * Shows each AudioChannel as a selectable row and keeps one choice, which is pushed straight into
 * the RecordManager singleton whenever it changes. The click listener set up in onCreateViewHolder
 * and onBindViewHolder share selectedChannel. A tap stores the tapped item, and the full redraw
 * then shows the check image only on that row.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cafe.adriel.androidaudiorecorder.RecordManager;
import cafe.adriel.androidaudiorecorder.model.AudioChannel;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.ItemAudioChannelBinding;
import com.solneto.xbqcore.base.BaseBindingAdapter;
import com.solneto.xbqcore.base.BindingViewHolder;
import com.solneto.xbqcore.utils.Linq;

public class AudioChannelAdapter extends BaseBindingAdapter<ItemAudioChannelBinding,AudioChannel> {

    /**
     * Defaults to mono; the field is package-visible and is read by both the click handler and the
     * bind step.
     */
    AudioChannel selectedChannel = AudioChannel.MONO;

    public AudioChannelAdapter(Context context) {
        super(context);
        addDatas(Linq.of(AudioChannel.values()).toList());
        // Pushes the default at once, so the recorder matches the shown selection before any tap.
        RecordManager.getInstance().setAudioChannel(selectedChannel);
    }

    @Override
    public BindingViewHolder<ItemAudioChannelBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_channel,parent,false);
        BindingViewHolder<ItemAudioChannelBinding> viewHolder = new BindingViewHolder<>(itemView);
        viewHolder.viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at creation, because the holder
                // is reused for other positions.
                int pos = viewHolder.getAdapterPosition();
                selectedChannel = getList().get(pos);
                RecordManager.getInstance().setAudioChannel(selectedChannel);
                // A whole-list refresh is needed because the previously checked row must lose its
                // mark too.
                notifyDataSetChanged();
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ItemAudioChannelBinding> holder, int position) {
        AudioChannel item = getList().get(position);
        // Any channel other than STEREO gets the mono label.
        String title = "单声道";
        if(item==AudioChannel.STEREO){
            title = "双声道";
        }
        holder.viewBinding.title.setText(title);
        if(item==selectedChannel){
            holder.viewBinding.imageview.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the image's space, so titles stay aligned across rows.
            holder.viewBinding.imageview.setVisibility(View.INVISIBLE);
        }
    }

    public AudioChannel getSelectedChannel(){
        return selectedChannel;
    }
}

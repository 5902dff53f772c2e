/*
 * Shows every AudioSampleRate as a single-choice list and keeps RecordManager's sample rate equal
 * to the row marked as selected. The selection starts at HZ_16000 and is pushed to RecordManager
 * in the constructor. It is pushed again on each row click, after which all rows are rebound so
 * only the chosen row shows its check image.
 */
package com.solneto.phonerecording.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cafe.adriel.androidaudiorecorder.RecordManager;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.databinding.ItemSampleRateBinding;
import com.solneto.xbqcore.base.BaseBindingAdapter;
import com.solneto.xbqcore.base.BindingViewHolder;
import com.solneto.xbqcore.utils.Linq;

public class SampleRateAdapter extends BaseBindingAdapter<ItemSampleRateBinding, AudioSampleRate>
{
	/**
	 * Shared by the click listener, onBindViewHolder and getSelectedRate; enum constants let it be
	 * compared by identity.
	 */
	AudioSampleRate selectedRate = AudioSampleRate.HZ_16000;

	public SampleRateAdapter(Context context)
	{
		super(context);

		this.addDatas(Linq.of(AudioSampleRate.values()).toList());
		RecordManager.getInstance().setSampleRate(selectedRate);
	}

	@NonNull
	@Override
	public BindingViewHolder<ItemSampleRateBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

		View view =
			LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_sample_rate, parent, false);

		final BindingViewHolder<ItemSampleRateBinding> holder =
			new BindingViewHolder<>(view);

		holder.viewBinding.getRoot().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int pos = holder.getAdapterPosition();
				// the position is unknown while the list is being re-laid out
				if (pos < 0)
				{
					return;
				}

				selectedRate = getList().get(pos);
				RecordManager.getInstance()
					.setSampleRate(selectedRate);

				// Rebinding every row clears the mark on the previous row as well as setting it on
				// the new one.
				SampleRateAdapter.this.notifyDataSetChanged();
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull BindingViewHolder<ItemSampleRateBinding> holder, int position)
	{
		AudioSampleRate audioSampleRate = this.getList().get(position);
		// For example, a rate whose getSampleRate is 44100 is shown as "44100 Hz".
		holder.viewBinding.title.setText(
			String.format(
				"%s Hz",
				audioSampleRate.getSampleRate()));

		if (audioSampleRate == selectedRate)
		{
			holder.viewBinding.imageview.setVisibility(View.VISIBLE);
		} else
		{
			// INVISIBLE rather than GONE keeps the image's space in the row layout whether or not
			// the row is selected.
			holder.viewBinding.imageview.setVisibility(View.INVISIBLE);
		}
	}

	public AudioSampleRate getSelectedRate()
	{
		return this.selectedRate;
	}
}

package com.solneto.phonerecording.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.db.RecordedFile;
import com.solneto.phonerecording.databinding.RvCallRecordBinding;
import com.solneto.xbqcore.base.BaseBindingAdapter;
import com.solneto.xbqcore.base.BindingViewHolder;
import com.solneto.xbqcore.constants.FeatureEnum;
import com.solneto.xbqcore.utils.CacheUtils;
import com.solneto.xbqcore.utils.FormatUtils;
import com.solneto.xbqcore.utils.LogUtils;
import com.solneto.xbqcore.utils.ToastUtils;
import com.solneto.xbqcore.utils.VipUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

/**
 * Lists call recordings and owns one MediaPlayer. At most one row plays at a time; currentItem and
 * currentViewBinding track which one.
 */
public class CallRecordAdapter extends BaseBindingAdapter<RvCallRecordBinding, RecordedFile> {
    public enum PlayStatusEnum {
        PLAYING, PAUSED, STOPED
    }

    @Setter
    @Getter
    CallRecordListener listener;
    Handler handler;
    RecordedFile currentItem;
    RvCallRecordBinding currentViewBinding;
    MediaPlayer mediaPlayer;
    Drawable playImage;
    Drawable pauseImage;
    Disposable timer;
    int playProgress = 0;
    /**
     * Shared playback state. The row bound to currentItem reads it on rebind, so a recycled view
     * shows the right icon and progress.
     */
    PlayStatusEnum playStatus = PlayStatusEnum.STOPED;

    /**
     * Tick length in milliseconds for the progress timer. Each tick adds this to playProgress, so
     * 50 ticks count as one second.
     */
    private static final int PROGRESS_OFFSET = 20;

    public CallRecordAdapter(Context context) {
        super(context);
        playImage = ContextCompat.getDrawable(context, R.drawable.ic_play_arrow_grey);
        pauseImage = ContextCompat.getDrawable(context, R.drawable.ic_pause_grey);
        // Uses the main looper so the delayed stop for non-members runs on the UI thread, next to
        // the view updates it makes.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public BindingViewHolder<RvCallRecordBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_call_record, parent, false);

        return new BindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<RvCallRecordBinding> holder, int position) {
        RecordedFile data = list.get(position);
        RvCallRecordBinding binding = holder.viewBinding;

        if (data != null) {
            binding.fileNameText.setText(data.getContact().getNameOrPhoneWithErrorWhenEmpty());
            binding.tvNote.setText(data.hasNote() ? data.getNote() : data.getContact().getPhoneNo());
            binding.fileDateAddedText.setText(FormatUtils.formatYMDHM(data.getRecordDate().getTime()));
            binding.fileLengthText.setText(FormatUtils.formatFileSize(data.getFile().length()));
            binding.attachedSeekBar.setMaxVal(data.getDuration());

            // Views are recycled, so the playing row's binding is captured again whenever its item
            // is rebound.
            if (data.equals(currentItem)) {
                currentViewBinding = binding;
                binding.attachedSeekBar.setProgress(playProgress);
                switch (playStatus) {
                    case PLAYING:
                        binding.recordListImage.setImageDrawable(pauseImage);
                        break;
                    case PAUSED:
                    case STOPED:
                        binding.recordListImage.setImageDrawable(playImage);
                        break;
                }
            } else {
                // A view now showing another item must stop receiving the progress updates meant
                // for the playing item.
                if (binding == currentViewBinding) {
                    currentViewBinding = null;
                }
                binding.attachedSeekBar.setProgress(0);
                binding.recordListImage.setImageDrawable(playImage);
            }

            // This replaces the file size text set above. Duration is in milliseconds, so 95000
            // shows as 95 seconds.
            binding.fileLengthText.setText(FormatUtils.formatTime((int) (data.getDuration() / 1000)));

            binding.recordItemRootView.setOnClickListener(v -> itemClick(data, binding));
            // The position is captured at bind time and passed on to the dialog and the listener.
            binding.ivMore.setOnClickListener(v -> itemLongClick(data, binding, position));
        } else {
            binding.fileNameText.setText("");
            binding.fileDateAddedText.setText("");
            binding.fileLengthText.setText("");
        }
    }

    private boolean itemLongClick(RecordedFile file, RvCallRecordBinding binding, int position) {
        showFileOptionDialog(file, binding, position);
        return true;
    }

    /**
     * The first click on any row starts playback. A click on another row stops the old one first,
     * and the status then decides between pause, resume and play.
     */
    private void itemClick(RecordedFile file, RvCallRecordBinding binding) {
        if (currentItem == null) {
            currentItem = file;
            currentViewBinding = binding;
            playMp3();
            return;
        }

        // stopMp3 sets the status to STOPED, so the switch below starts fresh playback for the new
        // item.
        if (file != currentItem) {
            stopMp3();
        }

        currentItem = file;
        currentViewBinding = binding;

        switch (playStatus) {
            case PLAYING:
                pauseMp3();
                break;
            case PAUSED:
                resumeMp3();
                break;
            case STOPED:
                playMp3();
                break;
        }
    }

    /**
     * Disposing the timer stops playProgress from advancing while paused; resume creates a new
     * timer.
     */
    public void pauseMp3() {
        playStatus = PlayStatusEnum.PAUSED;

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
        if (currentViewBinding != null) {
            currentViewBinding.recordListImage.setImageDrawable(playImage);
        }
    }

    public void resumeMp3() {
        playStatus = PlayStatusEnum.PLAYING;

        if (mediaPlayer != null) {
            mediaPlayer.start();
            // The new timer continues from the current playProgress, because it is not reset here.
            updateProgress();
        }
        if (currentViewBinding != null) {
            currentViewBinding.recordListImage.setImageDrawable(pauseImage);
        }
    }

    /**
     * Needs currentItem and currentViewBinding to be set first. MediaPlayer.create returns null
     * when the file cannot be prepared.
     */
    public void playMp3() {
        Uri uri = Uri.fromFile(new File(currentItem.getFile().getAbsolutePath()));
        mediaPlayer = MediaPlayer.create(context, uri);
        if (mediaPlayer != null) {
            // On natural end this does the same reset as stopMp3, but currentItem stays set, so
            // the next click on this row goes through STOPED and plays again.
            mediaPlayer.setOnCompletionListener(player -> {
                player.release();
                mediaPlayer = null;
                playStatus = PlayStatusEnum.STOPED;
                playProgress = 0;

                if (currentViewBinding != null) {
                    currentViewBinding.recordListImage.setImageDrawable(playImage);
                    currentViewBinding.attachedSeekBar.setProgress(0L);
                    currentViewBinding.playProgressText.setText("");
                }

                if (timer != null) {
                    timer.dispose();
                    timer = null;
                }
            });

            mediaPlayer.start();
            currentViewBinding.recordListImage.setImageDrawable(pauseImage);
            currentViewBinding.attachedSeekBar.setProgress(0);
            playStatus = PlayStatusEnum.PLAYING;
            // Progress restarts at zero on every fresh play.
            playProgress = 0;

            updateProgress();
            stopPlayAfter30Seconds();
        } else {
            ToastUtils.showToast("播放失败");
        }
    }

    /**
     * Caps playback for users without CALL_RECORDING access. The limit is read from config in
     * seconds and converted to milliseconds, so 30 becomes 30000.
     */
    private void stopPlayAfter30Seconds() {
        boolean isCanUse = CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING);
        if (isCanUse) {
            return;
        }

        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.getDuration() > 30) {
            int nonVipPlayDuration = CacheUtils.getConfigInt("acr_novip_play_duration", 30);
            handler.postDelayed(() -> {
                // The player may have finished or been stopped before this runs, and then there is
                // nothing to cut off.
                if (mediaPlayer == null) {
                    return;
                }
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playStatus = PlayStatusEnum.STOPED;
                    playProgress = 0;

                    if (currentViewBinding != null) {
                        currentViewBinding.recordListImage.setImageDrawable(playImage);
                        currentViewBinding.attachedSeekBar.setProgress(0L);
                        currentViewBinding.playProgressText.setText("");
                    }

                    if (timer != null) {
                        timer.dispose();
                        timer = null;
                    }

                    VipUtils.showBuyVipTip(context, "温馨提示",
                            "非会员只能免费听前" + nonVipPlayDuration + "秒的内容,如需听完整的录音内容请购买会员。",
                            FeatureEnum.CALL_RECORDING);
                } catch (Exception ex) {
                    LogUtils.e(ex);
                }
            }, nonVipPlayDuration * 1000);
        }
    }

    /**
     * Elapsed time is counted from timer ticks, not read from the player: every 20 ms adds 20 to
     * playProgress. Ticks dropped under backpressure are never counted.
     */
    private void updateProgress() {
        //noinspection ResultOfMethodCallIgnored,unchecked
        timer = Flowable.interval(PROGRESS_OFFSET, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(v -> playProgress += PROGRESS_OFFSET)
                .distinctUntilChanged()
                .subscribe(new Consumer<Number>() {
                    @Override
                    public void accept(Number progress) throws Exception {
                        // A stop or a recycled row can clear these between ticks. playProgress has
                        // already advanced; only the drawing is skipped.
                        if (currentItem == null || currentViewBinding == null) {
                            return;
                        }

                        currentViewBinding.attachedSeekBar.setProgress(playProgress);
                        currentViewBinding.playProgressText.setText(FormatUtils.formatTime(playProgress / 1000));
                    }
                });
    }

    /**
     * Called before deleting, so playback stops only when the deleted row is the one playing.
     */
    public void stopMp3IfCurrent(RvCallRecordBinding viewBinding) {
        if (viewBinding != null && viewBinding == currentViewBinding) {
            stopMp3();
        }
    }

    /**
     * Full reset: releases the player, disposes the timer, clears the row's display and forgets
     * the current item.
     */
    public void stopMp3() {
        if (mediaPlayer != null) {
            // 停止播放
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // 释放资源
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (timer != null) {
            timer.dispose();
            timer = null;
        }

        if (currentViewBinding != null) {
            currentViewBinding.recordListImage.setImageDrawable(playImage);
            currentViewBinding.attachedSeekBar.setProgress(0L);
            currentViewBinding.playProgressText.setText("");
        }

        playStatus = PlayStatusEnum.STOPED;
        playProgress = 0;
        currentViewBinding = null;
        currentItem = null;
    }

    /**
     * Dialog indices follow the order of labelsList, so the labels and the switch cases must
     * change together.
     */
    public void showFileOptionDialog(RecordedFile file, RvCallRecordBinding binding, int position) {
        final List<CharSequence> labelsList = new ArrayList<CharSequence>();
        labelsList.add("分享");
        labelsList.add("编辑号码");
        labelsList.add("备注");
        labelsList.add("删除");

        final CharSequence[] items = labelsList.toArray(new CharSequence[labelsList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("操作");
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    if (listener != null) {
                        listener.shareClicked(file, binding, position);
                    }
                    break;
                case 1:
                    if (listener != null) {
                        listener.editPhoneNumberClick(file, binding, position);
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.remarkClicked(file, binding, position);
                    }
                    break;
                case 3:
                    // The adapter removes the row itself before notifying the listener. The
                    // listener still gets the position and binding from bind time.
                    list.remove(position);
                    notifyDataSetChanged();

                    if (listener != null) {
                        listener.deleteClicked(file, binding, position);
                    }
                    break;
            }
        });
        builder.setCancelable(true);
        builder.setNegativeButton("取消", (dialog, id) -> dialog.cancel());

        builder.show();
    }

    /**
     * Callbacks for the options dialog. Each one receives the item, its row binding and the
     * position captured at bind time.
     */
    public interface CallRecordListener {
        void shareClicked(RecordedFile file, RvCallRecordBinding binding, int position);

        void remarkClicked(RecordedFile file, RvCallRecordBinding binding, int position);

        void editPhoneNumberClick(RecordedFile file, RvCallRecordBinding binding, int position);

        void deleteClicked(RecordedFile file, RvCallRecordBinding binding, int position);
    }
}

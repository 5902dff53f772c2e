/*
 * Binds recorded-file rows into a list and plays one recording at a time with a single shared
 * MediaPlayer, tracking the playing row in currentItem and currentViewBinding. Tapping a row
 * starts, pauses or resumes playback through itemClick, and tapping another row stops the previous
 * one first. Progress is not read from the player: an RxJava interval adds a fixed step to
 * playProgress and paints the seek bar and elapsed-time text. The more button opens a share,
 * remark and delete dialog whose choices go to the registered listener. When the call-recording
 * feature is not available, playback is cut off after a configured number of seconds.
 */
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

import androidx.core.content.ContextCompat;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.database.RecordFile;
import com.solneto.phonerecording.databinding.RvCommonRecordBinding;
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

public class CommonRecordAdapter extends BaseBindingAdapter<RvCommonRecordBinding, RecordFile> {

    /**
     * Serves as both the timer period and the per-tick increment in milliseconds, so playProgress
     * grows by 20 for every 20 ms tick.
     */
    private static final int PROGRESS_OFFSET = 20;
    MediaPlayer mediaPlayer;
    /**
     * currentItem and currentViewBinding mark the row that owns the player; the binding is also
     * cleared when that row's view is recycled for another item.
     */
    RecordFile currentItem;
    RvCommonRecordBinding currentViewBinding;
    CommonRecordListener listener;
    /**
     * Estimated playback position in milliseconds, kept across pause and reset to 0 on play, stop
     * and completion.
     */
    int playProgress = 0;

    PlayStatusEnum playStatus = PlayStatusEnum.STOPED;
    Disposable timer;
    Drawable playImage;
    Drawable pauseImage;
    Handler handler;

    /**
     * Gets the options dialog choices with the item, its row binding and its bound position;
     * deleteClicked runs after the item is already removed from the list.
     */
    public interface CommonRecordListener {
        void shareClicked(RecordFile rec, RvCommonRecordBinding viewBinding, int pos);

        void deleteClicked(RecordFile rec, RvCommonRecordBinding viewBinding, int pos);

        void remarkClicked(RecordFile rec, RvCommonRecordBinding viewBinding, int pos);
    }


    public CommonRecordAdapter(Context context) {
        super(context);
        playImage = ContextCompat.getDrawable(context, R.drawable.ic_play_arrow_grey);
        pauseImage = ContextCompat.getDrawable(context, R.drawable.ic_pause_grey);
        // Main-looper handler used for the delayed non-member stop, so that stop runs on the UI
        // thread.
        handler = new Handler(context.getMainLooper());
    }

    @Override
    public BindingViewHolder<RvCommonRecordBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_common_record, parent, false);
        return new BindingViewHolder<>(contentView);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<RvCommonRecordBinding> holder, int position) {
        final RecordFile rec = list.get(position);
        final RvCommonRecordBinding viewBinding = holder.viewBinding;
        if (rec != null) {
            viewBinding.fileNameText.setText(rec.getTitle());
            viewBinding.fileDateAddedText.setText(FormatUtils.formatYMDHM(rec.getCreateTime()));
            viewBinding.fileLengthText.setText(FormatUtils.formatFileSize(rec.getFileSize()));
            viewBinding.attachedSeekBar.setMaxVal(rec.getDuration());
            // Views are recycled, so when the playing item is bound again its new view becomes
            // currentViewBinding and is restored to the current progress and icon.
            if (rec.equals(currentItem)) {
                currentViewBinding = viewBinding;
                viewBinding.attachedSeekBar.setProgress(playProgress);
                switch (playStatus) {
                    case PLAYING:
                        viewBinding.recordListImage.setImageDrawable(pauseImage);
                        break;
                    case PAUSED:
                        viewBinding.recordListImage.setImageDrawable(playImage);
                        break;
                    case STOPED:
                        viewBinding.recordListImage.setImageDrawable(playImage);
                        break;
                    default:
                        break;
                }
            } else {
                // A view that used to show the playing item now shows another one, so it stops
                // being the target of progress updates.
                if (viewBinding == currentViewBinding) {
                    currentViewBinding = null;
                }
                viewBinding.attachedSeekBar.setProgress(0L);
                viewBinding.recordListImage.setImageDrawable(playImage);
            }
            viewBinding.fileLengthText.setText(FormatUtils.formatTime((int)rec.getDuration() / 1000));
            viewBinding.recordItemRootView.setOnClickListener(view -> itemClick(rec, viewBinding));
            // pos is fixed at bind time and is later used to remove the item from the list.
            viewBinding.ivMore.setOnClickListener(view -> itemLongClick(rec, viewBinding, position));
        } else {
            viewBinding.fileNameText.setText("");
            viewBinding.fileDateAddedText.setText("");
            viewBinding.fileLengthText.setText("");
        }
    }

    private boolean itemLongClick(RecordFile rec, RvCommonRecordBinding viewBinding, int pos) {
        showFileOptionDialog(rec, viewBinding, pos);
        return true;
    }

    private void itemClick(final RecordFile rec, final RvCommonRecordBinding viewBinding) {
        if (currentItem == null) {
            currentItem = rec;
            currentViewBinding = viewBinding;
            playMp3();
        } else {
            // A different row stops the old player; stopMp3 sets STOPED, so the switch below plays
            // the new row from the start. This check compares references, while binding uses
            // equals.
            if (rec != currentItem) {
                stopMp3();
            }
            currentItem = rec;
            currentViewBinding = viewBinding;
            // For the same row the status toggles: playing pauses, paused resumes, stopped starts
            // again.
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
                default:
                    break;
            }
        }
    }

    public void pauseMp3() {
        // Disposing the timer freezes playProgress at its value, which resumeMp3 then continues
        // from.
        playStatus = PlayStatusEnum.PAUSED;
        if (mediaPlayer != null)
            mediaPlayer.pause();
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
        if (currentViewBinding != null)
            currentViewBinding.recordListImage.setImageDrawable(playImage);
    }

    public void resumeMp3() {
        playStatus = PlayStatusEnum.PLAYING;
        if (mediaPlayer != null) {
            mediaPlayer.start();
            updateProgress();
        }
        if (currentViewBinding != null)
            currentViewBinding.recordListImage.setImageDrawable(pauseImage);
    }

    public void playMp3() {
        // MediaPlayer.create returns null when the file cannot be opened or prepared, which leads
        // to the failure toast below.
        mediaPlayer = MediaPlayer.create(context, Uri.fromFile(new File(currentItem.getFilePath())));
        if (mediaPlayer != null) {
            // At the natural end the player releases itself and the row and timer are reset, but
            // currentItem stays set, so the next tap on that row plays from the start.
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
            currentViewBinding.attachedSeekBar.setProgress(0L);
            // Status and progress are reset before the timer starts, so the first tick reports 20
            // ms.
            playStatus = PlayStatusEnum.PLAYING;
            playProgress = 0;
            updateProgress();
            stopPlayAfter30Seconds();
        } else {
            ToastUtils.showToast("播放失败");
        }
    }

    private void stopPlayAfter30Seconds() {
        if (CacheUtils.isFreeOrCanUse(FeatureEnum.CALL_RECORDING))
            return;
        if (mediaPlayer == null)
            return;
        if (mediaPlayer.getDuration() > 30) {
            // Limit in seconds read under acr_novip_play_duration, default 30; for example 30
            // schedules the stop 30000 ms later.
            int novipPlayDuration = CacheUtils.getConfigInt("acr_novip_play_duration", 30);
            handler.postDelayed(() -> {
                // If the player has already finished or been stopped, the delayed stop does
                // nothing.
                if (mediaPlayer == null)
                    return;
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
                    VipUtils.showBuyVipTip(context, "温馨提示", "非会员只能免费听前"+novipPlayDuration+"秒的内容,如需听完整的录音内容" +
                            "请购买会员。", FeatureEnum.CALL_RECORDING);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }, novipPlayDuration * 1000);
        }
    }

    public CommonRecordListener getListener() {
        return listener;
    }

    public void setListener(CommonRecordListener listener) {
        this.listener = listener;
    }

    private void updateProgress() {
        // Ticks come from the computation scheduler but are mapped on the main thread, so
        // playProgress only changes there; a tick dropped under backpressure is a 20 ms step that
        // is not added.
        timer = Flowable.interval(PROGRESS_OFFSET, TimeUnit.MILLISECONDS).onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(i -> playProgress += PROGRESS_OFFSET)
                .distinctUntilChanged()
                .subscribe(new Consumer<Number>() {
                    @Override
                    public void accept(Number num) throws Exception {
                        // Once the row is scrolled off, ticks still advance playProgress but paint
                        // nothing.
                        if (currentItem == null || currentViewBinding == null) {
                            return;
                        }
                        currentViewBinding.attachedSeekBar.setProgress(playProgress);
                        currentViewBinding.playProgressText.setText(FormatUtils.formatTime(playProgress/1000));
                    }
                });
    }

    public void stopMp3() {
        // stop is called only while playing, but release always runs, so a paused player is freed
        // too.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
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
        // Clearing the selection makes itemClick treat the next tap as a fresh start.
        currentViewBinding = null;
        currentItem = null;
    }

    public void showFileOptionDialog(RecordFile rec, RvCommonRecordBinding viewBinding, int pos) {
        final List<String> labelsList = new ArrayList<>();
        labelsList.add("分享");
        labelsList.add("备注");
        labelsList.add("删除");


        CharSequence[] labels = labelsList.toArray(new CharSequence[labelsList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("操作");
        // which is the index into labels, so the case numbers must follow the share, remark and
        // delete order added above.
        builder.setItems(labels, (dialog, which) -> {
            switch (which) {
                case 0:
                    if (listener != null)
                        listener.shareClicked(rec, viewBinding, pos);
                    break;
                case 1:
                    if (listener != null)
                        listener.remarkClicked(rec, viewBinding, pos);
                    break;
                case 2:
                    // Deleting the playing item stops playback before the row is removed; the
                    // whole list is then redrawn and the listener told.
                    if (rec.equals(currentItem)) {
                        stopMp3();
                    }
                    list.remove(pos);
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.deleteClicked(rec, viewBinding, pos);
                    break;
                default:
                    break;
            }
        });
        builder.setCancelable(true);
        builder.setNegativeButton("取消", (dialog, which) -> dialog.cancel());
        builder.show();
    }

    /**
     * PLAYING is set by playMp3 and resumeMp3, PAUSED by pauseMp3, and STOPED by stopMp3,
     * completion and the non-member cut-off.
     */
    public enum PlayStatusEnum {
        /**
         * 播放
         */
        PLAYING,
        /**
         * 暂停
         */
        PAUSED,
        /**
         * 停止
         */
        STOPED
    }

}

package com.solneto.phonerecording.core.misc;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;

import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.utils.LogUtils;

/**
 * 通话录音期间定时播放提示音（PLAY_BEEP_IN_CALL）
 */
public class BeepPoll {

    public static String TAG = "BeepPoll";

    public Context context;
    public Handler handler;
    public ToneGenerator toneGenerator;

    public int delayMillis = 15000;

    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            handler.postDelayed(this, delayMillis);
        }
    };

    public BeepPoll(Context context) {
        this.context = context;
    }

    public void start() {
        if (!PrefUtils.getInstance().getBoolean(PrefUtils.PrefKeys.PLAY_BEEP_IN_CALL, false)) {
            return;
        }
        stop();
        toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
        handler = new Handler(context.getMainLooper());
        handler.post(runnable);
        LogUtils.d(TAG, "BeepPoll started");
    }

    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            LogUtils.d(TAG, "BeepPoll stopped");
        }
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}

package com.solneto.phonerecording.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.solneto.phonerecording.R;
import com.solneto.phonerecording.core.ACR;
import com.solneto.phonerecording.core.RecordGlobal;
import com.solneto.phonerecording.core.utils.PrefUtils;
import com.solneto.xbqcore.utils.LogUtils;

/**
 * 手动录音模式的悬浮按钮：点击开始/停止录音，长按暂停/继续，可拖动（位置记在MANUAL_REC_BUTTON_LAST_X/Y_POS，9999为默认位置）
 */
public class RecButton {
    public static String TAG = "RecButton";
    private static final int DEFAULT_POS = 9999;

    public interface Listener {
        void pauseRecordingClick();

        void resumeRecordingClick();

        void stopRecordingClick();

        void startRecordingClick();
    }

    public final Listener listener;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams params;
    public final TextView button;
    public final int touchSlop;
    public boolean shown = false;
    public boolean moved;
    public float downX, downY;
    public int startX, startY;

    public RecButton(Context context, Listener listener) {
        this.listener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0xDDE53935);
        button = new TextView(context);
        button.setBackground(background);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setOnTouchListener((v, event) -> onTouch(event));
    }

    public void showRecButton() {
        if (shown) {
            return;
        }
        int x = PrefUtils.getInstance().getInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_X_POS, DEFAULT_POS);
        int y = PrefUtils.getInstance().getInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_Y_POS, DEFAULT_POS);
        params.x = x == DEFAULT_POS ? 0 : x;
        params.y = y == DEFAULT_POS ? button.getResources().getDisplayMetrics().heightPixels / 3 : y;
        refresh();
        windowManager.addView(button, params);
        shown = true;
        LogUtils.d(TAG, "showRecButton at " + params.x + "," + params.y);
    }

    public void removeRecButton() {
        if (shown) {
            windowManager.removeView(button);
            shown = false;
            LogUtils.d(TAG, "removeRecButton");
        }
    }

    /**
     * 点击：未录音时开始，录音中则停止
     */
    public void performClick() {
        if (ACR.getRecordGlobal().isRecording()) {
            listener.stopRecordingClick();
        } else {
            listener.startRecordingClick();
        }
        refresh();
    }

    public void performLongClick() {
        RecordGlobal recordGlobal = ACR.getRecordGlobal();
        if (recordGlobal.isRecording()) {
            if (recordGlobal.isPaused()) {
                listener.resumeRecordingClick();
            } else {
                listener.pauseRecordingClick();
            }
            refresh();
        }
    }

    public void refresh() {
        RecordGlobal recordGlobal = ACR.getRecordGlobal();
        button.setText(!recordGlobal.isRecording() ? R.string.rec_button_start
                : recordGlobal.isPaused() ? R.string.rec_button_paused : R.string.rec_button_stop);
    }

    public boolean onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);
                if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                }
                if (moved && shown) {
                    params.x = startX + dx;
                    params.y = startY + dy;
                    windowManager.updateViewLayout(button, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    PrefUtils.getInstance().putInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_X_POS, params.x);
                    PrefUtils.getInstance().putInt(PrefUtils.PrefKeys.MANUAL_REC_BUTTON_LAST_Y_POS, params.y);
                } else if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                    performLongClick();
                } else {
                    performClick();
                }
                return true;
            default:
                return false;
        }
    }
}

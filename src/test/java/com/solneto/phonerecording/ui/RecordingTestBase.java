package com.solneto.phonerecording.ui;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solneto.AppTestBase;
import com.solneto.phonerecording.database.PhoneRecordingDatabase;
import com.solneto.phonerecording.database.RecordFile;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioRecord;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cafe.adriel.androidaudiorecorder.AudioRecordHelper;
import cafe.adriel.androidaudiorecorder.AudioRecordService;

import static org.robolectric.Shadows.shadowOf;

/** MainActivity with storage and microphone granted; the microphone gives a buffer every 20 ms. */
public abstract class RecordingTestBase extends AppTestBase {
    private static final ExecutorService DB = Executors.newSingleThreadExecutor();

    @Before
    public void grantAndResetRecorder() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                SystemClock.sleep(20);
                return size;
            }
        });
        Field instance = AudioRecordHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Room refuses the main thread. */
    protected static <T> T db(Callable<T> query) {
        try {
            return DB.submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static List<RecordFile> rows() {
        return db(() -> PhoneRecordingDatabase.instance().recordFileDao().findAll());
    }

    /** Runs the recorder service on what the app asked of it (Robolectric only records the intents). */
    protected static void runRecordService() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(AudioRecordService.class.getName())) {
                Robolectric.buildService(AudioRecordService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    protected static MainActivity openTab(String tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), tab);
        waitUntil("tab " + tab, () -> shown(main) != null && shown(main).getView() != null);
        return main;
    }

    protected static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** A finger drag on the view, from one height to another. */
    protected static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }
}

package cafe.adriel.androidaudiorecorder;

import android.app.Application;
import android.util.Log;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

public class RecordManager {
    private static final String TAG = "RecordManager";
    private static volatile RecordManager instance;
    private Application context;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application context, boolean debugEnable) {
        this.context = context;
    }

    public void start(String path) {
        if (this.context == null) {
            Log.e(TAG, "未进行初始化");
        } else {
            Log.i(TAG, "start...");
            AudioRecordService.startRecording(this.context, path);
        }
    }

    public void stop() {
        if (this.context == null) {
            return;
        }
        AudioRecordService.stopRecording(this.context);
    }

    public void resume() {
        if (this.context == null) {
            return;
        }
        AudioRecordService.resumeRecording(this.context);
    }

    public void pause() {
        if (this.context == null) {
            return;
        }
        AudioRecordService.pauseRecording(this.context);
    }

    public AudioRecordHelper.RecordState getState() {
        return AudioRecordHelper.getInstance().getRecordState();
    }

    public void setAudioSource(AudioSource audioSource) {
        AudioRecordHelper.getInstance().setAudioSource(audioSource);
    }

    public void setAudioChannel(AudioChannel audioChannel) {
        AudioRecordHelper.getInstance().setAudioChannel(audioChannel);
    }

    public void setSampleRate(AudioSampleRate sampleRate) {
        AudioRecordHelper.getInstance().setSampleRate(sampleRate);
    }

    public static void setRecordListener(AudioRecordHelper.RecordListener listener) {
        AudioRecordHelper.getInstance().setRecordListener(listener);
    }
}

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
        Application application = this.context;
        if (application == null) {
            Log.e(TAG, "未进行初始化");
        } else {
            Log.i(TAG, "start...");
            AudioRecordService.startRecording(application, path);
        }
    }

    public void stop() {
        Application application = this.context;
        if (application == null) {
            return;
        }
        AudioRecordService.stopRecording(application);
    }

    public void resume() {
        Application application = this.context;
        if (application == null) {
            return;
        }
        AudioRecordService.resumeRecording(application);
    }

    public void pause() {
        Application application = this.context;
        if (application == null) {
            return;
        }
        AudioRecordService.pauseRecording(application);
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

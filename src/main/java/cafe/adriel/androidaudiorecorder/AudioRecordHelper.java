package cafe.adriel.androidaudiorecorder;

import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import java.io.File;
import java.io.IOException;

import omrecorder.AudioChunk;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

public class AudioRecordHelper implements PullTransport.OnAudioChunkPulledListener {
    private static AudioRecordHelper instance;
    private AudioChannel audioChannel = AudioChannel.MONO;
    private AudioSampleRate sampleRate = AudioSampleRate.HZ_16000;
    public RecordListener listener;
    private Recorder recorder;
    Handler handler = new Handler(Looper.getMainLooper());
    private RecordState state = RecordState.IDLE;
    private AudioSource audioSource = AudioSource.MIC;

    public void startRecording(String filePath) {
        if (this.state != RecordState.IDLE && this.recorder != null) {
            stopRecording();
        }
        if (this.audioSource == null) {
            this.audioSource = AudioSource.MIC;
        }
        if (this.audioChannel == null) {
            this.audioChannel = AudioChannel.MONO;
        }
        if (this.sampleRate == null) {
            this.sampleRate = AudioSampleRate.HZ_16000;
        }
        this.recorder = OmRecorder.wav(new PullTransport.Default(Util.getMic(this.audioSource, this.audioChannel, this.sampleRate), this), new File(filePath));
        this.recorder.startRecording();
        this.state = RecordState.RECORDING;
        postStateChanged(this.state);
    }

    private void postStateChanged(final RecordState recordState) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AudioRecordHelper.this.listener != null) {
                    AudioRecordHelper.this.listener.onRecordStateChanged(recordState);
                }
            }
        });
    }

    public void resumeRecording() {
        if (this.recorder == null || this.state != RecordState.PAUSED) {
            return;
        }
        this.recorder.resumeRecording();
        this.state = RecordState.RECORDING;
        postStateChanged(this.state);
    }

    public void pauseRecording() {
        if (this.recorder == null || this.state != RecordState.RECORDING) {
            return;
        }
        this.recorder.pauseRecording();
        this.state = RecordState.PAUSED;
        postStateChanged(this.state);
    }

    public void stopRecording() {
        if (this.recorder != null) {
            try {
                this.recorder.stopRecording();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.recorder = null;
        }
        this.state = RecordState.IDLE;
        postStateChanged(this.state);
    }

    public RecordState getRecordState() {
        return this.state;
    }

    public void setAudioSource(AudioSource audioSource) {
        if (audioSource != null) {
            this.audioSource = audioSource;
        }
    }

    public void setAudioChannel(AudioChannel audioChannel) {
        if (audioChannel != null) {
            this.audioChannel = audioChannel;
        }
    }

    public void setSampleRate(AudioSampleRate sampleRate) {
        if (sampleRate != null) {
            this.sampleRate = sampleRate;
        }
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAudioChunkPulled(final AudioChunk audioChunk) {
        if (this.listener == null) {
            return;
        }
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (AudioRecordHelper.this.listener != null) {
                    AudioRecordHelper.this.listener.onAudioChunkPulled(audioChunk);
                }
            }
        });
    }

    public static AudioRecordHelper getInstance() {
        if (instance == null) {
            synchronized (AudioRecordHelper.class) {
                if (instance == null) {
                    instance = new AudioRecordHelper();
                }
            }
        }
        return instance;
    }

    public interface RecordListener {
        void onAudioChunkPulled(AudioChunk chunk);

        void onRecordStateChanged(RecordState state);
    }

    public enum RecordState {
        IDLE,
        RECORDING,
        PAUSED
    }
}

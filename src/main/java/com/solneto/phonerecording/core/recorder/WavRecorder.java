/*
 * Records audio into a WAV file through the omrecorder library, as a single shared implementation
 * of Recorder. Callers set the file path, optionally pick an audio source through init, then call
 * prepare, which builds the omrecorder recorder for that path. start, pauseRecording and
 * resumeRecording drive that recorder, and stop or release stop it and drop it. prepare must
 * follow setRecordingFilePath, and start and pauseRecording need prepare first because they use
 * recorder without a null check.
 */
package com.solneto.phonerecording.core.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;

import com.solneto.phonerecording.core.utils.RecordingHelper;
import com.solneto.xbqcore.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import omrecorder.AudioRecordConfig;
import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.PullableSource;

public class WavRecorder implements Recorder {
    private static final String TAG = "WavRecorder";
    /**
     * Created eagerly and shared by all callers, so the path, source and recorder carry over from
     * one recording to the next.
     */
    private static WavRecorder instance = new WavRecorder();
    /**
     * Null until prepare and again after stop or release; resumeRecording, stop and release check
     * for null before using it.
     */
    private omrecorder.Recorder recorder;
    private String filePath;
    private RecorderErrorListener errorListener;
    /**
     * Zero, the field default, means the source is taken from RecordingHelper when prepare runs.
     */
    private int audioSource;

    public static WavRecorder getInstance() {
        return instance;
    }

    @Override
    public void prepare() {
        LogUtils.d(TAG, "=======prepare record, file path: " + filePath);
        recorder = OmRecorder.wav(
                new PullTransport.Default(getPullableSource()),
                new File(filePath));
    }

    @Override
    public void setGain(int gain) {
        LogUtils.d(TAG, "=======set gain, file path: " + filePath);
    }

    @Override
    public void init(int audioSource, int sampleRate, int channels, int encoding, float readSize) {
        LogUtils.d(TAG, "=======init record, file path: " + filePath);
        // Only the source is kept; the format comes from getPullableSource, so sampleRate,
        // channels, encoding and readSize do not affect the file.
        this.audioSource = audioSource;
    }

    @Override
    public void setErrorListener(RecorderErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setRecordingFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void pauseRecording() {
        LogUtils.d(TAG, "=======pause record, file path: " + filePath);
        recorder.pauseRecording();
    }

    @Override
    public void resumeRecording() {
        LogUtils.d(TAG, "=======resume record, file path: " + filePath);
        if (recorder != null) {
            recorder.resumeRecording();
        }
    }

    @Override
    public void release() {
        LogUtils.d(TAG, "=======release record, file path: " + filePath);
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (IOException e) {
                LogUtils.e(e);
            }
            // Clearing the field makes a second stop or release do nothing, and a new prepare is
            // needed before start.
            recorder = null;
        }
    }

    @Override
    public void start() {
        LogUtils.d(TAG, "=======start record, file path: " + filePath);
        recorder.startRecording();
    }

    @Override
    public void stop() {
        // Does the same steps as release, so either one ends a recording.
        LogUtils.d(TAG, "=======stop record, file path: " + filePath);
        if (recorder != null) {
            try {
                recorder.stopRecording();
            } catch (IOException e) {
                LogUtils.e(e);
            }
            recorder = null;
        }
    }

    private PullableSource getPullableSource() {
        // MIC stays the choice when the helper returns a string matching none of the cases.
        int audioSource = MediaRecorder.AudioSource.MIC;
        switch (RecordingHelper.getDeviceSpecificAudioSource()) {
            case "VOICE_COMMUNICATION":
                audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
                break;
            case "VOICE_CALL":
                audioSource = MediaRecorder.AudioSource.VOICE_CALL;
                break;
            case "MIC":
                audioSource = MediaRecorder.AudioSource.MIC;
                break;
        }
        // A source from init above zero wins over the helper, e.g. init with VOICE_CALL (4)
        // overrides a helper result of "MIC"; passing DEFAULT (0) keeps the helper's choice.
        if (this.audioSource > 0) {
            audioSource = this.audioSource;
        }
        // Mono 16-bit PCM at 16 kHz, with noise suppression and automatic gain control
        return new PullableSource.AutomaticGainControl(
                new PullableSource.NoiseSuppressor(
                        new PullableSource.Default(
                                new AudioRecordConfig.Default(
                                        audioSource, AudioFormat.ENCODING_PCM_16BIT,
                                        AudioFormat.CHANNEL_IN_MONO, AudioSampleRate.HZ_16000.getSampleRate()
                                )
                        )
                )
        );
    }

    public enum RecordStatusEnum {
        recording,
        paused,
        stop
    }

}

/*
 * Declares the operations an audio recorder exposes: setup through init and a file path, recording
 * control, gain, release, plus a status enum and an error callback.
 */
package com.solneto.phonerecording.core.recorder;

public interface Recorder {

    void setErrorListener(RecorderErrorListener errorListener);

    void setRecordingFilePath(String filePath);

    void pauseRecording();

    void resumeRecording();

    void release();

    void start();

    void stop();

    void prepare();

    void setGain(int gain);

    void init(int audioSource, int sampleRate, int channels, int encoding, float readSize);

    enum RecordingStatusEnum {
        INITIALIZING,
        READY,
        RECORDING,
        ERROR,
        STOPPED,
        PAUSED
    }

    /**
     * Callback registered through setErrorListener to receive exceptions raised while recording.
     */
    interface RecorderErrorListener {
        void onRecordingError(Exception e);
    }
}

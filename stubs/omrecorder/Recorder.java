// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

import java.io.IOException;

public interface Recorder {
    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording() throws IOException;
}

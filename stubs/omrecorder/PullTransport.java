// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public class PullTransport {
    final PullableSource source;
    private final OnAudioChunkPulledListener listener;
    private boolean paused;
    private boolean stopped;

    PullTransport(PullableSource source, OnAudioChunkPulledListener listener) {
        this.source = source;
        this.listener = listener;
    }

    // Runs on the recorder's thread until stop().
    void start(OutputStream out) throws IOException {
        AudioRecord record = source.preparedToBePulled();
        byte[] buffer = new byte[source.config().pullSizeInBytes()];
        try {
            while (awaitPulling(record)) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord read error " + read);
                }
                out.write(buffer, 0, read);
                if (listener != null && read > 0) {
                    listener.onAudioChunkPulled(new AudioChunk());
                }
            }
        } finally {
            record.stop();
            record.release();
        }
    }

    private synchronized boolean awaitPulling(AudioRecord record) {
        if (paused && !stopped) {
            record.stop();
            while (paused && !stopped) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return false;
                }
            }
            if (!stopped) {
                record.startRecording();
            }
        }
        return !stopped;
    }

    synchronized void pause() {
        paused = true;
    }

    synchronized void resume() {
        paused = false;
        notifyAll();
    }

    synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    public static class Default extends PullTransport {
        public Default(PullableSource source) {
            super(source, null);
        }

        public Default(PullableSource source, OnAudioChunkPulledListener listener) {
            super(source, listener);
        }
    }

    public interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }
}

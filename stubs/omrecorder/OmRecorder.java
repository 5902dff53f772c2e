// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class OmRecorder {
    private static final int HEADER_SIZE = 44;

    private OmRecorder() {
    }

    public static Recorder wav(PullTransport pullTransport, File file) {
        return new Wav(pullTransport, file);
    }

    private static final class Wav implements Recorder {
        private final PullTransport pullTransport;
        private final File file;
        private Thread thread;

        Wav(PullTransport pullTransport, File file) {
            this.pullTransport = pullTransport;
            this.file = file;
        }

        @Override
        public void startRecording() {
            thread = new Thread(() -> {
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
                    out.write(new byte[HEADER_SIZE]);
                    pullTransport.start(out);
                } catch (IOException | RuntimeException e) {
                    Log.e("omrecorder", "recording failed", e);
                }
            }, "omrecorder");
            thread.start();
        }

        @Override
        public void pauseRecording() {
            pullTransport.pause();
        }

        @Override
        public void resumeRecording() {
            pullTransport.resume();
        }

        @Override
        public void stopRecording() throws IOException {
            pullTransport.stop();
            if (thread == null) {
                return;
            }
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            writeHeader();
        }

        private void writeHeader() throws IOException {
            if (file.length() < HEADER_SIZE) {
                throw new IOException("nothing recorded to " + file);
            }
            AudioRecordConfig config = pullTransport.source.config();
            int dataSize = (int) (file.length() - HEADER_SIZE);
            int blockAlign = config.channels() * config.bitsPerSample() / 8;
            ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                    .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize)
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) config.channels())
                    .putInt(config.frequency).putInt(config.frequency * blockAlign)
                    .putShort((short) blockAlign).putShort((short) config.bitsPerSample())
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.write(header.array());
            }
        }
    }
}

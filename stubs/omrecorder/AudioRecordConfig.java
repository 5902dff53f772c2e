// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;

public class AudioRecordConfig {
    final int audioSource;
    final int audioEncoding;
    final int channelMask;
    final int frequency;

    AudioRecordConfig(int audioSource, int audioEncoding, int channelMask, int frequency) {
        this.audioSource = audioSource;
        this.audioEncoding = audioEncoding;
        this.channelMask = channelMask;
        this.frequency = frequency;
    }

    int channels() {
        return Integer.bitCount(channelMask);
    }

    int bitsPerSample() {
        return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    // Whole frames only.
    int pullSizeInBytes() {
        int frameSize = channels() * bitsPerSample() / 8;
        int minSize = AudioRecord.getMinBufferSize(frequency, channelMask, audioEncoding);
        return (minSize + frameSize - 1) / frameSize * frameSize;
    }

    public static class Default extends AudioRecordConfig {
        public Default(int audioSource, int audioEncoding, int channelMask, int frequency) {
            super(audioSource, audioEncoding, channelMask, frequency);
        }
    }
}

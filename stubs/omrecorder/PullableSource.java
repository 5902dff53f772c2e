// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.audiofx.AudioEffect;

public interface PullableSource {
    AudioRecordConfig config();

    AudioRecord preparedToBePulled();

    class Default implements PullableSource {
        private final AudioRecordConfig config;

        public Default(AudioRecordConfig config) {
            this.config = config;
        }

        @Override
        public AudioRecordConfig config() {
            return config;
        }

        @SuppressLint("MissingPermission")
        @Override
        public AudioRecord preparedToBePulled() {
            AudioRecord record = new AudioRecord(config.audioSource, config.frequency, config.channelMask,
                    config.audioEncoding, config.pullSizeInBytes());
            record.startRecording();
            return record;
        }
    }

    class AutomaticGainControl implements PullableSource {
        private final PullableSource source;

        public AutomaticGainControl(PullableSource source) {
            this.source = source;
        }

        @Override
        public AudioRecordConfig config() {
            return source.config();
        }

        @Override
        public AudioRecord preparedToBePulled() {
            AudioRecord record = source.preparedToBePulled();
            if (android.media.audiofx.AutomaticGainControl.isAvailable()) {
                enable(android.media.audiofx.AutomaticGainControl.create(record.getAudioSessionId()));
            }
            return record;
        }
    }

    class NoiseSuppressor implements PullableSource {
        private final PullableSource source;

        public NoiseSuppressor(PullableSource source) {
            this.source = source;
        }

        @Override
        public AudioRecordConfig config() {
            return source.config();
        }

        @Override
        public AudioRecord preparedToBePulled() {
            AudioRecord record = source.preparedToBePulled();
            if (android.media.audiofx.NoiseSuppressor.isAvailable()) {
                enable(android.media.audiofx.NoiseSuppressor.create(record.getAudioSessionId()));
            }
            return record;
        }
    }

    private static void enable(AudioEffect effect) {
        if (effect != null) {
            effect.setEnabled(true);
        }
    }
}

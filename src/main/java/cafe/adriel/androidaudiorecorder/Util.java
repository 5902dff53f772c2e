package cafe.adriel.androidaudiorecorder;

import android.media.AudioFormat;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import omrecorder.AudioRecordConfig;
import omrecorder.PullableSource;

public class Util {
    public static PullableSource getMic(AudioSource source, AudioChannel channel, AudioSampleRate sampleRate) {
        return new PullableSource.Default(
                new AudioRecordConfig.Default(
                        source.getSource(), AudioFormat.ENCODING_PCM_16BIT, channel.getChannel(), sampleRate.getSampleRate()));
    }
}

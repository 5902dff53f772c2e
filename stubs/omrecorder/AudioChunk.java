// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

// One pulled buffer of PCM; the app only passes it on.
public final class AudioChunk {
    private final byte[] bytes;

    AudioChunk(byte[] bytes) {
        this.bytes = bytes;
    }
}

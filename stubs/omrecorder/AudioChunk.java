// Stand-in for the unserved omrecorder library: only the members this app calls; records PCM from AudioRecord into a WAV file.
package omrecorder;

// One pulled buffer of PCM; the app only passes it on and never reads it.
public final class AudioChunk {
}

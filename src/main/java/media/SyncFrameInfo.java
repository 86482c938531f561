package media;

/** What a sync frame's header says: its sample rate, total size in bytes and sample count. */
public final class SyncFrameInfo {
    public final int sampleRate;
    public final int frameSize;
    /**
     * A frame lasts sampleCount / sampleRate seconds, e.g. 1536 samples at 48000 Hz make 32 ms.
     */
    public final int sampleCount;

    public SyncFrameInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}

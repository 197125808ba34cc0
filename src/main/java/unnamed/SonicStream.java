/*
 * The speed, pitch and rate change behind SpeedPitchAudioProcessor, handed on to Debian's sonic
 * library (sonic.Sonic) for interleaved 16-bit samples. Counts are in bytes, like the
 * processor's: getAvailableSamples is the output ready to read, getProcessedFrames the input
 * taken in since the stream was made or cleared (sonic processes input as it is written).
 */
package unnamed;

import java.nio.ShortBuffer;

import sonic.Sonic;

public final class SonicStream {
    private final int inputSampleRate;
    private final int channelCount;
    private final float speed;
    private final float pitch;
    private final int outputSampleRate;
    private Sonic sonic;
    private long processedBytes;

    public SonicStream(int inputSampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.inputSampleRate = inputSampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        this.outputSampleRate = outputSampleRate;
        clearState();
    }

    public void writeInput(ShortBuffer buffer) {
        short[] samples = new short[buffer.remaining()];
        buffer.get(samples);
        sonic.writeShortToStream(samples, samples.length / channelCount);
        processedBytes += samples.length * 2L;
    }

    public void readOutput(ShortBuffer buffer) {
        int frames = Math.min(buffer.remaining() / channelCount, sonic.samplesAvailable());
        short[] samples = new short[frames * channelCount];
        int read = sonic.readShortFromStream(samples, frames);
        buffer.put(samples, 0, read * channelCount);
    }

    public int getAvailableSamples() {
        return sonic.samplesAvailable() * channelCount * 2;
    }

    public void queueEndOfStream() {
        sonic.flushStream();
    }

    public void clearState() {
        sonic = new Sonic(inputSampleRate, channelCount);
        sonic.setSpeed(speed);
        sonic.setPitch(pitch);
        sonic.setRate((float) inputSampleRate / outputSampleRate);
        processedBytes = 0;
    }

    public long getProcessedFrames() {
        return processedBytes;
    }
}

/*
 * Changes the speed, pitch and sample rate of audio by passing its samples through a SonicStream.
 * configure only records the requested formats and marks the stream stale. flush then copies those
 * formats into the active ones and either builds a new SonicStream or clears the old one, so each
 * configure must be followed by flush before queueInput. Input goes in through queueInput and
 * comes out of getOutput in one reused direct buffer, while queueEndOfStream and isEnded handle
 * the drain. The inputFrames and outputFrames counters feed getScaledPosition, and reset restores
 * the constructor's values and drops the stream.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class SpeedPitchAudioProcessor implements AudioProcessor {
  /** Smallest difference from 1 at which speed or pitch needs processing. */
  private static final float CLOSE_THRESHOLD = 0.0001f;

  /**
   * Amount that outputFrames must reach before getScaledPosition uses the measured input/output
   * ratio; below it, the plain speed factor is used.
   */
  private static final int MIN_BYTES_FOR_SPEEDUP_CALCULATION = 1024;

  private float speed;
  private float pitch;
  private AudioFormat inputFormat;
  private AudioFormat outputFormat;
  private AudioFormat activeInputFormat;
  private AudioFormat activeOutputFormat;
  private ByteBuffer outputBuffer;
  private ShortBuffer outputShortBuffer;
  /**
   * Grows by the remaining byte count of each queued buffer and is zeroed by flush and reset.
   */
  private long inputFrames;
  /**
   * Grows by each amount read out in getOutput and is compared against
   * MIN_BYTES_FOR_SPEEDUP_CALCULATION in getScaledPosition.
   */
  private long outputFrames;
  private SonicStream sonicStream;
  // The pending output buffer returned by getOutput(). May be EMPTY_BUFFER.
  private ByteBuffer pendingOutput;
  private boolean inputEnded;
  /**
   * Set to -1 by both the constructor and reset, and read only in configure.
   */
  private int forcedSampleRate;
  /**
   * Set whenever speed, pitch or the formats change; flush reads it to choose between building a
   * new SonicStream and clearing the existing one.
   */
  private boolean pendingReconfigure;

  public SpeedPitchAudioProcessor() {
    speed = 1f;
    pitch = 1f;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    activeInputFormat = AudioFormat.NOT_SET;
    activeOutputFormat = AudioFormat.NOT_SET;
    outputBuffer = EMPTY_BUFFER;
    outputShortBuffer = outputBuffer.asShortBuffer();
    pendingOutput = EMPTY_BUFFER;
    forcedSampleRate = -1;
  }

  /**
   * An equal value is ignored; a different value takes effect only once the next flush builds a
   * new SonicStream.
   */
  public final void setSpeed(float speed) {
    if (this.speed != speed) {
      this.speed = speed;
      pendingReconfigure = true;
    }
  }

  public final void setPitch(float pitch) {
    if (this.pitch != pitch) {
      this.pitch = pitch;
      pendingReconfigure = true;
    }
  }

  /**
   * Returns a format with the input's channel count, encoding 2, and either the input rate or
   * forcedSampleRate; nothing is processed with it until flush applies it.
   */
  @Override
  public final AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
    // Any encoding other than 2 is rejected, since samples are read and written as shorts through
    // ShortBuffer views.
    if (inputAudioFormat.encoding != 2) {
      throw new UnhandledAudioFormatException(inputAudioFormat);
    }
    // -1 keeps the input sample rate.
    int outputSampleRateHz =
        forcedSampleRate == -1
            ? inputAudioFormat.sampleRate
            : forcedSampleRate;
    inputFormat = inputAudioFormat;
    outputFormat = new AudioFormat(outputSampleRateHz, inputAudioFormat.channelCount, 2);
    // Even an unchanged format marks the stream stale, so the following flush always builds a
    // fresh SonicStream.
    pendingReconfigure = true;
    return outputFormat;
  }

  /**
   * An output rate of -1 means configure has not run, so the processor stays inactive. A
   * difference below CLOSE_THRESHOLD counts as none: speed 1.00005, pitch 1 and equal rates give
   * false.
   */
  @Override
  public final boolean isActive() {
    // If there's a final input sample rate and the final output sample rate is different, this
    // processor must be active to perform the sample rate conversion.
    return outputFormat.sampleRate != -1
        && (Math.abs(speed - 1f) >= CLOSE_THRESHOLD
            || Math.abs(pitch - 1f) >= CLOSE_THRESHOLD
            || outputFormat.sampleRate != inputFormat.sampleRate);
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    if (!inputBuffer.hasRemaining()) {
      return;
    }
    // The stream stays null until a flush runs while the processor is active, so input must come
    // after configure and flush.
    SonicStream sonicStream = (SonicStream) Assertions.checkNotNull(this.sonicStream);
    ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
    int inputSize = inputBuffer.remaining();
    inputFrames += inputSize;
    sonicStream.writeInput(shortBuffer);
    // The short view keeps its own position, so the byte buffer is advanced by hand to show the
    // caller that all of its input was taken.
    inputBuffer.position(inputBuffer.position() + inputSize);
  }

  @Override
  public final void queueEndOfStream() {
    // With no stream only the flag is set, and isEnded then reports true at once.
    if (sonicStream != null) {
      sonicStream.queueEndOfStream();
    }
    inputEnded = true;
  }

  @Override
  public final ByteBuffer getOutput() {
    if (sonicStream != null) {
      int sonicOutputBytes = sonicStream.getAvailableSamples();
      if (sonicOutputBytes > 0) {
        // The direct buffer is replaced only when it is too small, and the short view must be
        // rebuilt over the new buffer; otherwise both are cleared and reused.
        if (outputBuffer.capacity() < sonicOutputBytes) {
          outputBuffer = ByteBuffer.allocateDirect(sonicOutputBytes).order(ByteOrder.nativeOrder());
          outputShortBuffer = outputBuffer.asShortBuffer();
        } else {
          outputBuffer.clear();
          outputShortBuffer.clear();
        }
        sonicStream.readOutput(outputShortBuffer);
        outputFrames += sonicOutputBytes;
        // The limit marks how much of the reused buffer holds fresh output for the caller.
        outputBuffer.limit(sonicOutputBytes);
        pendingOutput = outputBuffer;
      }
    }
    // Each output is handed out once; a second call with nothing new returns EMPTY_BUFFER.
    ByteBuffer outputBuffer = pendingOutput;
    pendingOutput = EMPTY_BUFFER;
    return outputBuffer;
  }


  @Override
  public final boolean isEnded() {
    // Ended only after queueEndOfStream, and only once the stream, if there is one, has nothing
    // left to read.
    return inputEnded && (sonicStream == null || sonicStream.getAvailableSamples() == 0);
  }

  @Override
  public final void flush() {
    // When inactive, the stream is left untouched, but the bookkeeping below is still cleared.
    if (isActive()) {
      activeInputFormat = inputFormat;
      activeOutputFormat = outputFormat;
      if (pendingReconfigure) {
        // Parameters or formats changed: build a new sonic stream.
        sonicStream =
            new SonicStream(
                activeInputFormat.sampleRate,
                activeInputFormat.channelCount,
                speed,
                pitch,
                activeOutputFormat.sampleRate
                );
      } else if (sonicStream != null) {
        // With parameters unchanged, buffered samples are dropped but the stream object is kept.
        sonicStream.clearState();
      }
    }
    pendingOutput = EMPTY_BUFFER;
    inputFrames = 0;
    outputFrames = 0;
    inputEnded = false;
  }

  /**
   * Unlike flush, this also forgets parameters, formats and the stream, so configure and flush are
   * needed again before any input.
   */
  @Override
  public final void reset() {
    speed = 1f;
    pitch = 1f;
    inputFormat = AudioFormat.NOT_SET;
    outputFormat = AudioFormat.NOT_SET;
    activeInputFormat = AudioFormat.NOT_SET;
    activeOutputFormat = AudioFormat.NOT_SET;
    outputBuffer = EMPTY_BUFFER;
    outputShortBuffer = outputBuffer.asShortBuffer();
    pendingOutput = EMPTY_BUFFER;
    forcedSampleRate = -1;
    pendingReconfigure = false;
    sonicStream = null;
    inputFrames = 0;
    outputFrames = 0;
    inputEnded = false;
  }

  /** Returns the approximate wet output position corresponding to the given dry input position. */
  public final long getScaledPosition(long bufferTimeUs) {
    // With enough output, the timestamp is scaled by the input the stream has processed against
    // the output produced. When the rates differ, each side is weighted by the other side's rate.
    if (outputFrames >= MIN_BYTES_FOR_SPEEDUP_CALCULATION) {
      long processedInputFrames =
          ((SonicStream) Assertions.checkNotNull(sonicStream)).getProcessedFrames();
      // Use the configured output / input sample rates, in order to account for sample rate
      // changing during resampling.
      int outputSampleRate = activeOutputFormat.sampleRate;
      int inputSampleRate = activeInputFormat.sampleRate;
      return outputSampleRate == inputSampleRate
          ? Util.scaleLargeTimestamp(bufferTimeUs, processedInputFrames, outputFrames)
          : Util.scaleLargeTimestamp(
              bufferTimeUs,
              processedInputFrames * outputSampleRate,
              outputFrames * inputSampleRate);
    } else {
      // Too little output to measure, so speed alone scales the timestamp: speed 1.5 and
      // bufferTimeUs 1000 give 1500.
      return (long) ((double) speed * bufferTimeUs);
    }
  }
}

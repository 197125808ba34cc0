/*
 * Gives short haptic and audio cues for game events. provide vibrates straight away and, when the
 * music stream is audible, posts the event to a channel that one background coroutine drains,
 * playing one cue at a time. Each tone is synthesized lazily, once, as 16-bit mono PCM, and each
 * play builds a static AudioTrack, waits out the clip, then stops and releases it.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.exp
import kotlin.math.sin

object SoundFeedback {

    enum class FeedbackType { SELECT, MOVE, CAPTURE, CHECK }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * CONFLATED keeps only the newest pending event, so cues requested while one plays replace
     * each other, and trySend never suspends the caller.
     */
    private val events = Channel<FeedbackType>(Channel.CONFLATED)

    private val selectSound by lazy { synthesizeTone(frequency = 720.0, durationMs = 26, decay = 70.0, volume = 0.25) }
    private val moveSound by lazy { synthesizeTone(frequency = 440.0, durationMs = 48, decay = 48.0, volume = 0.45) }
    private val captureSound by lazy { synthesizeTone(frequency = 310.0, durationMs = 72, decay = 36.0, volume = 0.62) }
    private val checkSound by lazy { generateCheckTone() }

    init {
        // A single consumer plays cues in order, because playSound suspends until the clip has
        // finished before the loop takes the next event.
        scope.launch {
            for (type in events) {
                playSound(type)
            }
        }
    }

    fun provide(
        context: Context,
        type: FeedbackType,
        useInvibrationMode: Boolean,
        useInNormalMode: Boolean,
    ) {
        if (useInvibrationMode) {
            vibrate(context, type)
        }
        if (useInNormalMode) {
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // At zero media volume nothing is queued, so no track is built for a cue no one would
            // hear.
            if (manager != null && manager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                events.trySend(type)
            }
        }
    }

    private fun vibrate(context: Context, type: FeedbackType) {
        val duration = when (type) {
            FeedbackType.SELECT -> 10L
            FeedbackType.MOVE -> 16L
            FeedbackType.CAPTURE -> 28L
            FeedbackType.CHECK -> 44L
        }
        // Any exception from the system services or the vibrator is swallowed, so a failed
        // vibration never reaches the caller.
        runCatching {
            val vibrator: Vibrator? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
                }
                else -> @Suppress("DEPRECATION") (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
            }
            if (vibrator?.hasVibrator() == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(duration)
                }
            }
        }
    }

    private suspend fun playSound(type: FeedbackType) {
        val samples = when (type) {
            FeedbackType.SELECT -> selectSound
            FeedbackType.MOVE -> moveSound
            FeedbackType.CAPTURE -> captureSound
            FeedbackType.CHECK -> checkSound
        }
        var track: AudioTrack? = null
        runCatching {
            // A static track must hold the whole clip, so the buffer is at least two bytes per
            // sample. The move tone's 1058 samples, for example, need 2116 bytes.
            val bufferSize = AudioTrack.getMinBufferSize(
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
            ).coerceAtLeast(samples.size * 2)
            val created = AudioTrack.Builder()
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build(),
                )
                .setAudioFormat(
                    AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build(),
                )
                .setBufferSizeInBytes(bufferSize)
                .setTransferMode(AudioTrack.MODE_STATIC)
                .build()
            track = created
            created.write(samples, 0, samples.size)
            created.play()
            // The move tone gives 1058 * 1000 / 22050 = 47 ms, and the extra 32 ms lets the tail
            // finish before stop.
            val playbackMs = samples.size * 1000L / SAMPLE_RATE
            delay(playbackMs + 32L)
        }
        // These run even if creating, writing or the delay failed or was cancelled, and each has
        // its own guard, so a failing stop still lets release run.
        runCatching { track?.stop() }
        runCatching { track?.release() }
    }

    private fun synthesizeTone(
        frequency: Double,
        durationMs: Int,
        decay: Double,
        volume: Double,
    ): ShortArray {
        val count = SAMPLE_RATE * durationMs / 1000
        return ShortArray(count) { index ->
            val time = index.toDouble() / SAMPLE_RATE
            val fundamental = sin(2.0 * PI * frequency * time)
            val overtone = sin(2.15 * frequency * 2.0 * PI * time)
            val airyPart = sin(3.4 * frequency * 2.0 * PI * time)
            // The partial weights sum to 1.0 and the envelope starts at 1, so the peak is bounded
            // by volume before it is scaled to 16 bits.
            val value = (fundamental * 0.65 + overtone * 0.25 + airyPart * 0.10) * exp(-time * decay) * volume
            (value * Short.MAX_VALUE).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }
    }

    private fun generateCheckTone(): ShortArray {
        val first = 0.055
        // At 22050 Hz, 3087 samples last 140 ms.
        val count = 3087
        return ShortArray(count) { index ->
            val time = index.toDouble() / SAMPLE_RATE
            // The pitch steps from 620 Hz to 880 Hz after 55 ms. The sine uses absolute time, so
            // its phase jumps at the switch.
            val freq = if (time < first) 620.0 else 880.0
            val sample = sin(2.0 * PI * freq * time) * exp(-time * 18.0) * 0.45
            (sample * Short.MAX_VALUE).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt()).toShort()
        }
    }

    /**
     * Synthesis, buffer sizing and the track format all share this rate. Changing it changes every
     * sample count, and the check tone's fixed 3087 samples would no longer last 140 ms.
     */
    private const val SAMPLE_RATE = 22_050
}

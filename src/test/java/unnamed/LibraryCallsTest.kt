/*
 * Unit tests for small app pieces built on libraries: an audio processor that changes playback
 * speed, system-bar icon styling, a caching provider, a flow builder, a state holder that emits
 * equal values again, several helpers, a pooled game record and an intrinsic-measuring modifier.
 * Each test builds its subject directly and checks it through its public calls. Robolectric
 * supplies the Activity window for the system-bar test.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.WindowCompat
import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    @Test
    fun toneAtSpeedTwoIsHalfAsLong() {
        val processor = SpeedPitchAudioProcessor()
        processor.setSpeed(2f)
        processor.configure(AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_16BIT))
        // In media3 a processor takes on its configured format at flush, so flush must come before
        // input is queued.
        processor.flush()
        // One second of mono 16-bit audio at 44.1 kHz is 44100 * 2 = 88,200 bytes, in native byte
        // order as the processor reads it.
        val input = ByteBuffer.allocateDirect(44100 * 2).order(ByteOrder.nativeOrder())
        for (i in 0 until 44100) input.putShort((8000 * Math.sin(i * 2 * Math.PI * 440 / 44100)).toInt().toShort())
        input.flip()
        processor.queueInput(input)
        // Output is read both before and after end of stream, because processing may hold samples
        // back until queueEndOfStream.
        var out = processor.output.remaining()
        processor.queueEndOfStream()
        // Each read of output hands over the next buffer, and the loop adds up the sizes until
        // isEnded.
        while (!processor.isEnded) out += processor.output.remaining()
        // At speed 2 the 88,200 input bytes should shrink to about 44,100, give or take 10
        // percent.
        assertEquals(44100.0, out.toDouble(), 44100 * 0.1)
        // At speed 2 the expected scaled position for 1,000,000 is 2,000,000, within 10 percent.
        assertEquals(2_000_000.0, processor.getScaledPosition(1_000_000).toDouble(), 200_000.0)
        try {
            // Float PCM must be refused with UnhandledAudioFormatException; if configure returns,
            // the next line fails the test.
            processor.configure(AudioProcessor.AudioFormat(44100, 1, C.ENCODING_PCM_FLOAT))
            throw AssertionError("float PCM accepted")
        } catch (expected: AudioProcessor.UnhandledAudioFormatException) {
        }
    }

    @Test
    fun systemBarIconsFollowTheCanvasColours() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // The third and fourth arguments are the status and navigation bar colours. A light colour
        // sets that bar's light-appearance flag, which gives dark icons, and a dark colour clears
        // it, so swapping the colours swaps the flags.
        SystemBarsHelper.applyBarStyles(window, true, Color.WHITE, Color.BLACK)
        assertTrue(controller.isAppearanceLightStatusBars)
        assertFalse(controller.isAppearanceLightNavigationBars)
        SystemBarsHelper.applyBarStyles(window, true, Color.BLACK, Color.WHITE)
        assertFalse(controller.isAppearanceLightStatusBars)
        assertTrue(controller.isAppearanceLightNavigationBars)
    }

    @Test
    fun scopedProviderCallsItsDelegateOnce() {
        var calls = 0
        // The delegate counts its calls: two gets both return the first result, and wrapping a
        // ScopedProvider returns that same object, not a second layer.
        val provider = ScopedProvider.of(Provider { ++calls })
        assertEquals(1, provider.get())
        assertEquals(1, provider.get())
        assertSame(provider, ScopedProvider.of(provider))
        assertEquals(1, calls)
    }

    @Test
    fun produceFlowSendsValuesAndFailsItsCollectorWhenTheBlockFails() = runTest {
        // Values sent from the block reach the collector in order, and the flow completes when the
        // block returns.
        assertEquals(listOf(1, 2), produceFlow<Int> { send(1); send(2) }.toList())
        val failing = produceFlow<Int> { send(1); throw IllegalStateException("boom") }
        // An exception thrown in the block after a send reaches the collector, so toList fails
        // with the same message.
        val error = runCatching { failing.toList() }.exceptionOrNull()
        assertEquals("boom", error?.message)
    }

    @Test
    fun versionedStateEmitsAnEqualValueAgain() = runTest {
        val state = VersionedState()
        val seen = mutableListOf<Any?>()
        // On an unconfined dispatcher the collector takes each update as it is made, and take(2)
        // ends it after two values, which lets join return.
        val job = launch(UnconfinedTestDispatcher(testScheduler)) { state.flow.take(2).toList(seen) }
        state.update("a")
        // A second update with an equal value still emits, which a plain StateFlow would drop as a
        // duplicate.
        state.update("a")
        job.join()
        assertEquals(listOf("a", "a"), seen)
        // A new collector still gets the latest value at once.
        assertEquals("a", state.flow.first())
    }

    @Test
    fun smallHelpers() {
        assertEquals("a", NonNullUtils.firstNonNull(null, "a"))
        assertNull(NonNullUtils.firstNonNull(null, null))

        val key = AccessibilityKey("k", true)
        // merge returns its first argument unless that argument is null, in which case it returns
        // the second.
        assertEquals(5, key.merge(null, 5))
        assertEquals(3, key.merge(3, 5))
        val stored = mutableMapOf<AccessibilityKey, Any?>()
        // applyTo hands the key and the value to the setter lambda, which stores them here in a
        // map.
        key.applyTo({ k, v -> stored[k] = v }, null, "v")
        assertEquals("v", stored[key])

        // ConstraintsNotMet compares by its number, so two with 2 are equal and 1 differs from 2.
        assertEquals(ConstraintsResult.ConstraintsNotMet(2), ConstraintsResult.ConstraintsNotMet(2))
        assertFalse(ConstraintsResult.ConstraintsNotMet(1) == ConstraintsResult.ConstraintsNotMet(2))

        val source = object : ItemSource {}
        val first = EightSlotItemWrapper(source)
        // The wrapper holds eight distinct slots, and a second wrapper over the same source gets
        // new slot objects.
        assertEquals(8, first.slots.toSet().size)
        assertNotSame(first.slots[0], EightSlotItemWrapper(source).slots[0])
    }

    @Test
    fun gameRecordResetRecyclesItsPools() {
        val record = GameRecord2()
        record.name = "n"
        (record.steps[1] as MoveStep).notation = "h2e2"
        // A new record already holds pooled MoveStep entries, so steps[1] can be filled without
        // creating one.
        record.stepIndex = 1
        val steps = record.steps
        record.reset()
        assertNull(record.name)
        // The pool survives reset: the list is the same object, and its entries' fields are
        // cleared.
        assertSame(steps, record.steps)
        assertNull((record.steps[1] as MoveStep).notation)
        record.steps = (0..5).map { MoveStep("m", 1, true, 1L, 1.0, "c") }
        record.stepIndex = 5
        record.reset()
        // A list of six steps is cut back to 4 entries on reset, and stepIndex returns to -1.
        assertEquals(4, record.steps.size)
        assertEquals(-1, record.stepIndex)
    }

    @Test
    fun measuringModifierIntrinsicsMeasureThroughIt() {
        // The measure block always lays out at 40 x 30, so the intrinsic queries should report
        // that size, not the child's 10.
        val modifier = MeasuringModifier { scope, _, _ -> scope.layout(40, 30) {} }
        // A minimal scope for intrinsic queries, with density 1 and left-to-right layout.
        val scope = object : IntrinsicMeasureScope, Density by Density(1f) {
            override val layoutDirection = LayoutDirection.Ltr
        }
        val child = object : IntrinsicMeasurable {
            override val parentData: Any? = null
            override fun minIntrinsicWidth(height: Int) = 10
            override fun maxIntrinsicWidth(height: Int) = 10
            override fun minIntrinsicHeight(width: Int) = 10
            override fun maxIntrinsicHeight(width: Int) = 10
        }
        assertEquals(30, modifier.maxIntrinsicHeight(scope, child, 100))
        assertEquals(40, modifier.minIntrinsicWidth(scope, child, 100))
    }
}

/*
 * Renders the app's composables and modifiers under the Compose test rule with native graphics. It
 * covers the workshop's fragments, a click modifier, a swipe modifier inside a scrolling column,
 * and the linear and radial gradient factories drawn into a bitmap. The fragments are called
 * directly as composable lambdas, with the current composer and 0 for their changed flags. Their
 * results are checked through semantics nodes, the scroll position and pixel colours.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposePiecesTest {
    val rule = createComposeRule()

    // The compose rule starts a ComponentActivity, which the app's manifest does not declare.
    @get:Rule val chain: RuleChain = RuleChain.outerRule { base, _ ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        // The statement is returned as it is: the registration runs while the chain is applied,
        // before the compose rule launches its activity.
        base
    }.around(rule)

    @Test
    fun workshopFragmentsCompose() {
        val w = WorkshopTabComposables.INSTANCE
        // The fragments in rows take a RowScope receiver, so each one gets its own Row; the ones
        // in plain need only the composer and flags.
        val rows = listOf(w.iconSpacerText, w.captionText, w.iconTextRow, w.colorizedText, w.iconOnly, w.cardIconTextRow,
            w.plainText, w.statusText, w.iconTextRowLarge, w.labelText)
        val plain = listOf(w.sectionSubtitleText, w.sectionHeaderText, w.trailingIcon, w.leadingIcon, w.secondaryIcon, w.topIcon)
        rule.setContent {
            MaterialTheme {
                Column {
                    rows.forEach { Row { it.invoke(this, currentComposer, 0) } }
                    plain.forEach { it.invoke(currentComposer, 0) }
                    // titleAndSubtitleColumn takes a ColumnScope receiver, supplied by this tagged
                    // Column.
                    Column(Modifier.testTag("titles")) { w.titleAndSubtitleColumn.invoke(this, currentComposer, 0) }
                }
            }
        }
        // A height of at least 36 dp shows that the title and subtitle both laid out, not an empty
        // column.
        rule.onNodeWithTag("titles").assertHeightIsAtLeast(36.dp)
    }

    @Test
    fun pointerClickHandsOnEventsAndSwipeableTakesUpDrags() {
        val events = mutableListOf<Any?>()
        // The scroll state is created outside setContent so its value can be read after the swipe.
        val scroll = androidx.compose.foundation.ScrollState(0)
        rule.setContent {
            Column(Modifier.size(100.dp).verticalScroll(scroll)) {
                // pointerClick hands each click event to the lambda, which collects it.
                Box(PointerModifiersKt.pointerClick(Modifier.size(50.dp).testTag("click")) { events += it })
                Box(PointerModifiersKt.swipeable(Modifier.size(100.dp).testTag("swipe"), 0f, 1f))
            }
        }
        rule.onNodeWithTag("click").performClick()
        assertTrue(events.isNotEmpty())
        rule.onNodeWithTag("swipe").performTouchInput { swipeUp() }
        // The content is 50 + 100 = 150 dp tall in a 100 dp column, so a swipe up that the swipe
        // target did not consume would move the scroll past 0.
        rule.runOnIdle { assertEquals(0, scroll.value) }
    }

    @Test
    fun gradientFactoriesPaintTheirColours() {
        val bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888)
        val colors = longArrayOf(Color.pack(Color.RED), Color.pack(Color.BLUE))
        val paint = Paint()
        // A red-to-blue gradient across 100 px, clamped at the ends, so pixel 1 is nearly red and
        // pixel 98 nearly blue.
        paint.shader = ShaderFactory.createLinearGradient(0f, 0f, 100f, 0f, colors, null, Shader.TileMode.CLAMP)
        Canvas(bitmap).drawPaint(paint)
        assertTrue(Color.red(bitmap.getPixel(1, 5)) > 200 && Color.blue(bitmap.getPixel(98, 5)) > 200)
        // Radial from (50,5) with radius 50: the centre is red, and the corner (0,0) lies about
        // 50.25 px away, just past the radius, so the clamp paints it blue.
        paint.shader = RadialGradientFactory.createRadialGradient(50f, 5f, 50f, colors, null, Shader.TileMode.CLAMP)
        Canvas(bitmap).drawPaint(paint)
        assertTrue(Color.red(bitmap.getPixel(50, 5)) > 200 && Color.blue(bitmap.getPixel(0, 0)) > 200)
    }
}

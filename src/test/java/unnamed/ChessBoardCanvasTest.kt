/*
 * Renders the board composable alone in a bare ComponentActivity and checks that taps and drawing
 * share one layout. A tap on row 7, column 2 must report (7, 2), and the middle of a cell must
 * show the board face colour. Once flipped, the same point must report (2, 6). The margin and cell
 * formulas here copy the renderer's, so they must change together.
 */
package unnamed

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChessBoardCanvasTest {
    // ComponentActivity is not in the app's manifest: register it before the compose rule starts it.
    @get:Rule(order = 0)
    val register = TestRule { base, _ ->
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addActivityIfNotPresent(ComponentName(RuntimeEnvironment.getApplication(), ComponentActivity::class.java))
        // The registration runs when JUnit applies the rules, before any test statement runs, so
        // it is in place when the compose rule launches the activity.
        base
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun boardDrawsAndReportsTapsInBoardCoordinates() {
        var tapped: Pair<Int, Int>? = null
        // This is Compose state, so setting it later recomposes the board flipped.
        var flipped by mutableStateOf(false)
        rule.setContent {
            ChessBoardRenderer.chessBoardCanvasImpl(
                IntArray(90), ChessBoardRendererTest.theme(),
                BoardState(-1, -1, emptyList<Int>(), null, null, -1, -1, flipped, false, true),
                true, Modifier.testTag("board"), { row, col -> tapped = row to col }, currentComposer, 0, 0,
            )
        }
        // The point drawn as row 7, column 2, from the same layout drawBoard uses.
        val tap: () -> Unit = {
            rule.onNodeWithTag("board").performTouchInput {
                // The margin is twice the larger of 24 px and 8.8% of the width, and the cell fits
                // 8 gaps across and 9 down; a 1000 px wide node gets 2 × 88 = 176 px of margin and
                // cells of at most 103 px.
                val margin = maxOf(24f, 0.088f * width) * 2f
                val cell = minOf((width - margin) / 8f, (height - margin) / 9f)
                click(Offset((width - 8f * cell) / 2f + 2f * cell, (height - 9f * cell) / 2f + 7f * cell))
            }
            rule.waitForIdle()
        }
        tap()
        assertEquals(7 to 2, tapped)
        // The canvas draws the board: the face colour inside the cell right of row 1, column 0.
        val root = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val image = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(image))
        val box = rule.onNodeWithTag("board").fetchSemanticsNode().boundsInRoot
        val margin = maxOf(24f, 0.088f * box.width) * 2f
        val cell = minOf((box.width - margin) / 8f, (box.height - margin) / 9f)
        val x = box.left + (box.width - 8f * cell) / 2f + 0.5f * cell
        val y = box.top + (box.height - 9f * cell) / 2f + 1.5f * cell
        ChessBoardRendererTest.assertNear(ChessBoardRendererTest.BOARD, image.getPixel(x.toInt(), y.toInt()))
        flipped = true
        rule.waitForIdle()
        tap()
        // Flipping turns the board round: the same point is now row 9 − 7 = 2, column 8 − 2 = 6.
        assertEquals(2 to 6, tapped)
    }
}

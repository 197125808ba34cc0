/*
 * Runs a cold start under Robolectric: SplashActivity is built through its lifecycle, the intent
 * it started is taken from its shadow, and MainActivity is launched from that very intent, so
 * whatever the splash put in it reaches the screen.
 */
package com.norbelia.chinese.chess

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.norbelia.chinese.chess.activity.MainActivity
import com.norbelia.chinese.chess.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Start: the launcher's SplashActivity goes on to MainActivity, which shows the play tab; writes target/main-screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
class AppStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun startReachesThePlayTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        ActivityScenario.launch<MainActivity>(next).use { scenario ->
            compose.onNodeWithText("Play").assertIsSelected()
            // onActivity runs the block on the main thread; the action bar check also passes when
            // there is no support action bar at all.
            scenario.onActivity { activity ->
                assertTrue(activity.supportActionBar?.isShowing != true)
                val view = activity.window.decorView
                // The decor view must already be laid out, since a zero width or height would make
                // createBitmap throw.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The path is relative to the working directory, and its target folder must
                // already exist or opening the stream fails.
                File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }
}

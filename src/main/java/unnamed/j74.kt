/*
 * Dp is a Kotlin value class whose constructor Java cannot call: i makes a Dp, which Java sees as
 * its float value.
 */
package unnamed

import androidx.compose.ui.unit.Dp

object j74 {
    @JvmStatic
    fun i(value: Float): Float = Dp(value).value
}

/*
 * RoundedCornerShape(Dp) has a mangled name that Java cannot call: c makes the shape from a size
 * in dp.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object qe9 {
    @JvmStatic
    fun c(size: Float): RoundedCornerShape = RoundedCornerShape(Dp(size))
}

/*
 * DrawScope's size getter has a mangled name that Java cannot call: e gives it packed, the width's
 * float bits in the upper 32 bits and the height's in the lower.
 */
package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope

object m94 {
    @JvmStatic
    fun e(scope: DrawScope): Long = scope.size.packedValue
}

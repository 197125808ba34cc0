/*
 * Java cannot call Kotlin's synthetic default-argument methods: this forwards ChessBoardRenderer's
 * aspectRatio call with its default matchHeightConstraintsFirst.
 */
package unnamed

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

object xi1 {
    @JvmStatic
    fun b(modifier: Modifier, ratio: Float, matchHeightConstraintsFirst: Boolean, mask: Int, marker: Any?): Modifier =
        modifier.aspectRatio(ratio, if (mask and 2 != 0) false else matchHeightConstraintsFirst)
}

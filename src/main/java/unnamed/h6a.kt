/*
 * Java cannot call Kotlin's synthetic default-argument methods: this forwards the fillMaxWidth call
 * with its default fraction to Compose's layout modifiers.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

object h6a {
    @JvmStatic
    fun h(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)
}

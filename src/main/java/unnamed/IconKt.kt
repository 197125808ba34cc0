/*
 * IconKt under the name MainRootScreenKt and WorkshopTabComposables call: the Compose member with
 * the same parameters and defaults, top-level like the real one so the callers' changed and
 * default masks keep their meaning (see ComposeForwarders.kt).
 */
@file:JvmName("IconKt")

package unnamed

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.vector.ImageVector

@Composable @JvmName("icon")
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: ComposeColor = LocalContentColor.current) {
    Icon(imageVector, contentDescription, modifier, tint)
}

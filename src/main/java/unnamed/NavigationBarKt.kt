/*
 * NavigationBarKt under the name MainRootScreenKt calls: the Compose member with the same parameters and
 * defaults, top-level like the real one so the callers' changed and default masks keep their
 * meaning (see ComposeForwarders.kt).
 */
@file:JvmName("NavigationBarKt")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.Dp as ComposeDp
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.NavigationBarItemDefaults as M3NavigationBarItemDefaults

/**
 * Each default repeats the one Material3's NavigationBar declares, so a caller that leaves a
 * parameter out gets the same bar as before. content may return any value, and that value is
 * dropped at the call below.
 */
@Composable @JvmName("navigationBar")
fun navigationBar(
    modifier: Modifier = Modifier,
    containerColor: ComposeColor = NavigationBarDefaults.containerColor,
    contentColor: ComposeColor = M3MaterialTheme.colorScheme.contentColorFor(containerColor),
    tonalElevation: ComposeDp = NavigationBarDefaults.Elevation,
    windowInsets: WindowInsets = NavigationBarDefaults.windowInsets,
    content: @Composable RowScope.() -> Any?,
) {
    // The arguments go positionally in NavigationBar's own parameter order; wrapping content in a
    // new lambda turns its Any? result into the Unit that NavigationBar expects.
    NavigationBar(modifier, containerColor, contentColor, tonalElevation, windowInsets) { content() }
}

/**
 * The defaults mirror NavigationBarItem's, including colors from NavigationBarItemDefaults and a
 * null interactionSource.
 */
@Composable
fun RowScope.navigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Any?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Any?)? = null,
    alwaysShowLabel: Boolean = true,
    colors: NavigationBarItemColors = M3NavigationBarItemDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
) {
    // A null label stays null, so NavigationBarItem shows no label. Otherwise the label is wrapped
    // so its Any? result is dropped.
    val labelContent: (@Composable () -> Unit)? = label?.let { l -> { l() } }
    // The icon is wrapped in the same way as the label, and every argument follows
    // NavigationBarItem's parameter order.
    NavigationBarItem(selected, onClick, { icon() }, modifier, enabled, labelContent, alwaysShowLabel, colors, interactionSource)
}

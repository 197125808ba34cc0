/*
 * AppBarKt under the name MainRootScreenKt calls: the Compose member with the same parameters and
 * defaults, top-level like the real one so the callers' changed and default masks keep their
 * meaning (see ComposeForwarders.kt).
 */
@file:JvmName("AppBarKt")

package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp as ComposeDp
import androidx.compose.material3.TopAppBarDefaults as M3TopAppBarDefaults

@OptIn(ExperimentalMaterial3Api::class) @Composable @JvmName("topAppBar")
fun topAppBar(
    title: @Composable () -> Any?,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Any? = {},
    actions: @Composable RowScope.() -> Any? = {},
    expandedHeight: ComposeDp = M3TopAppBarDefaults.TopAppBarExpandedHeight,
    windowInsets: WindowInsets = M3TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = M3TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar({ title() }, modifier, { navigationIcon() }, { actions() }, expandedHeight, windowInsets, colors, scrollBehavior)
}

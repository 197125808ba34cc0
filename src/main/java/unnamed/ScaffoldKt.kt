/*
 * ScaffoldKt under the name MainRootScreenKt calls: the Compose member with the same parameters and
 * defaults, top-level like the real one so the callers' changed and default masks keep their
 * meaning (see ComposeForwarders.kt).
 */
@file:JvmName("ScaffoldKt")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.material3.MaterialTheme as M3MaterialTheme

@Composable @JvmName("scaffold")
fun scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Any? = {},
    bottomBar: @Composable () -> Any? = {},
    snackbarHost: @Composable () -> Any? = {},
    floatingActionButton: @Composable () -> Any? = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: ComposeColor = M3MaterialTheme.colorScheme.background,
    contentColor: ComposeColor = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Any?,
) {
    Scaffold(
        modifier, { topBar() }, { bottomBar() }, { snackbarHost() }, { floatingActionButton() }, floatingActionButtonPosition,
        containerColor, contentColor, contentWindowInsets,
    ) { content(it) }
}

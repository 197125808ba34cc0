/*
 * ButtonKt under the name MainRootScreenKt calls: the Compose member with the same parameters and
 * defaults, top-level like the real one so the callers' changed and default masks keep their
 * meaning (see ComposeForwarders.kt).
 */
@file:JvmName("ButtonKt")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.ButtonDefaults as M3ButtonDefaults

@Composable
fun button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = M3ButtonDefaults.shape,
    colors: ButtonColors = M3ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = M3ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = M3ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Any?,
) {
    Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource) { content() }
}

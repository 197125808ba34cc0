/*
 * The VIP button's icon, a hidden icon: the one placeholder.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

object VipBannerIcon {
    @JvmStatic
    fun get(icons: Icons.Filled): ImageVector = HiddenIcons.placeholder
}

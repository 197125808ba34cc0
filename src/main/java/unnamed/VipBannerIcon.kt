/*
 * The VIP button's icon, a hidden icon: the one placeholder.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.norbelia.chinese.chess.R
import com.norbelia.total.AGBase

object VipBannerIcon {
    private val icon: ImageVector by lazy { ImageVector.vectorResource(null, AGBase.mContext.resources, R.drawable.hidden_icon) }

    @JvmStatic
    fun get(icons: Icons.Filled): ImageVector = icon
}

/*
 * The hidden icons (getters such as if3.a(oo5.a.a) and VipBannerIcon.get): each getter keeps its
 * name and gives the one placeholder icon, the solid shape in res/drawable/hidden_icon.xml.
 * oo5 and no5 are the icon sets the getters are handed.
 */
package unnamed

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.norbelia.chinese.chess.R
import com.norbelia.total.AGBase

object HiddenIcons {
    val placeholder: ImageVector by lazy { ImageVector.vectorResource(null, AGBase.mContext.resources, R.drawable.hidden_icon) }
}

object IconSet { @JvmField val a = IconSet }
object oo5 { @JvmField val a = IconSet }
object no5 { @JvmField val a = IconSet }

object if3 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object kp5 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object sc6 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object cb6 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object bb6 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object it4 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object al8 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object y04 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }
object a74 { @JvmStatic fun a(set: Any?) = HiddenIcons.placeholder }

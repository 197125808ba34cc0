/*
 * The hidden icons of WorkshopTabComposables (getters such as if3.a(oo5.a.a)): each getter keeps
 * its name and gives the one placeholder icon, the solid shape in res/drawable/hidden_icon.xml.
 * oo5 and no5 are the icon sets the getters are handed; eq5 is the icon that ko5.d draws.
 */
package unnamed

import com.norbelia.chinese.chess.R

class eq5(val id: Int) {
    companion object {
        @JvmField val PLACEHOLDER = eq5(R.drawable.hidden_icon)
    }
}

object IconSet { @JvmField val a = IconSet }
object oo5 { @JvmField val a = IconSet }
object no5 { @JvmField val a = IconSet }

object if3 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object kp5 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object sc6 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object cb6 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object bb6 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object it4 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object al8 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object y04 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }
object a74 { @JvmStatic fun a(set: Any?) = eq5.PLACEHOLDER }

/*
 * Pages of the maker's framework: the VIP purchase page (the billing stand-in's) and inviting
 * friends through the system share sheet.
 */
package com.norbelia.total.utils

import android.app.Activity
import android.content.Intent
import com.norbelia.chinese.chess.R
import com.norbelia.total.billing.VipPageStandIn

object AGPageUtils {
    fun openVip(activity: Activity) {
        VipPageStandIn.show(activity)
    }

    fun openInvite(activity: Activity) {
        val share = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text, activity.getString(R.string.app_name)))
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.invite_title)))
    }
}

/*
 * The VIP side of the maker's framework: reports the membership that the billing service answers.
 */
package com.norbelia.total.utils

import android.content.Context
import android.widget.Toast
import com.norbelia.chinese.chess.R
import com.norbelia.total.bean.UnLockFunctionMode
import com.norbelia.total.billing.BillingStandIn

object AGVipUtils {
    fun isVip(): Boolean = BillingStandIn.isVip()

    fun isPermanentVip(): Boolean = BillingStandIn.isPermanentVip()

    /** Free uses left before VIP is needed; null when unknown or not limited. */
    fun trialRemaining(): Int? = BillingStandIn.freeUsesLeft()

    /**
     * Runs block for a VIP user. Anyone else is told that the feature needs VIP and block does not
     * run: the billing stand-in sells neither VIP nor the points (integral) a feature may cost, so
     * points and mode do not open it here.
     */
    fun vipFunction(context: Context, points: Int, featureName: String, mode: UnLockFunctionMode? = null, block: () -> Unit) {
        if (isVip()) {
            block()
        } else {
            Toast.makeText(context, context.getString(R.string.vip_needed, featureName), Toast.LENGTH_SHORT).show()
        }
    }
}

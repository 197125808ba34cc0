/*
 * The VIP side of the maker's framework: reports the membership that the billing service answers.
 */
package com.norbelia.total.utils

import com.norbelia.total.billing.BillingStandIn

object AGVipUtils {
    fun isVip(): Boolean = BillingStandIn.isVip()

    fun isPermanentVip(): Boolean = BillingStandIn.isPermanentVip()

    /** Free uses left before VIP is needed; null when unknown or not limited. */
    fun trialRemaining(): Int? = BillingStandIn.freeUsesLeft()
}

/*
 * How a VIP feature may be unlocked besides VIP membership: OnlyIntegral takes points only.
 */
package com.norbelia.total.bean

enum class UnLockFunctionMode {
    OnlyIntegral,
}

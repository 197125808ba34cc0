/*
 * Stand-in for the maker's billing service, which cannot run here: it answers unpaid (no VIP,
 * no free uses left). Only test code may set paid.
 */
package com.norbelia.total.billing;

public final class BillingStandIn {
    public static boolean paid = false;

    private BillingStandIn() {
    }

    public static boolean isVip() {
        return paid;
    }

    public static boolean isPermanentVip() {
        return paid;
    }

    public static Integer freeUsesLeft() {
        return paid ? null : 0;
    }
}

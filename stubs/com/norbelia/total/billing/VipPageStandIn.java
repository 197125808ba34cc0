/*
 * Stand-in for the maker's VIP purchase page, which needs the billing service: a plain dialog
 * saying that VIP cannot be bought here.
 */
package com.norbelia.total.billing;

import android.app.Activity;
import android.app.AlertDialog;

import com.norbelia.chinese.chess.R;

public final class VipPageStandIn {
    private VipPageStandIn() {
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.vip_page_title)
                .setMessage(R.string.vip_page_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

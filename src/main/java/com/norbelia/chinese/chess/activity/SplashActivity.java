/*
 * After the base setup, onCreate asks AnGuo.INSTANCE.startSplash to run the splash flow, with
 * MainActivity as the screen that follows.
 */
package com.norbelia.chinese.chess.activity;

import android.os.Bundle;

import com.norbelia.total.AnGuo;
import com.norbelia.total.activity.base.AGBaseActivity;

public final class SplashActivity extends AGBaseActivity {
    public static final int stability = AGBaseActivity.$stable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnGuo.INSTANCE.startSplash(this, MainActivity.class);
    }
}

/*
 * Main chess screen: after the base onCreate it calls l() on the support action bar if there is
 * one, then hands eo2.b a content lambda built by so2.b. That lambda wraps AGThemeCompose around a
 * second lambda, which calls ay6.v with this activity. Both lambdas share one shape: when
 * composer.D asks for work they run their body, bracketed by i93.m and i93.l only while i93.j() is
 * true, and otherwise call composer.B(). Both return omb.a.
 */
package com.norbelia.chinese.chess.activity;

import android.os.Bundle;

import com.norbelia.total.activity.base.AGBaseMainActivity;
import com.norbelia.total.ui.compose.components.AGThemeComponentsKt;

import unnamed.ay6;
import unnamed.eo2;
import unnamed.f93;
import unnamed.h75;
import unnamed.i93;
import unnamed.iq0;
import unnamed.omb;
import unnamed.so2;

/**
 *
 * 主界面
 */
public final class MainActivity extends ChessBaseActivity {
    public static final int $stable = AGBaseMainActivity.$stable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            iq0 supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.l();
            }

        // The number given to so2.b here is given again to i93.m inside the lambda, and likewise
        // -471249210 for the inner one, so each pair must stay equal.
        eo2.b(this, null, so2.b(2088103717, true, (h75) (composerArg, changedArg) -> {
            f93 composer = (f93) composerArg;
            int i = (Integer) changedArg;
            // The two arguments to composer.D come from the changed flags, for example i = 2 gives
            // (i & 3) != 2 as false and i & 1 as 0.
            if (composer.D((i & 3) != 2, i & 1)) {
                if (i93.j()) {
                    i93.m(2088103717, i, -1, "com.norbelia.chinese.chess.activity.MainActivity.onCreate.<anonymous> (MainActivity.kt:15)");
                }
                AGThemeComponentsKt.AGThemeCompose(null, false, false, so2.d(-471249210, true, (h75) (composerArg2, changedArg2) -> {
                    f93 composer2 = (f93) composerArg2;
                    int i2 = (Integer) changedArg2;
                    if (composer2.D((i2 & 3) != 2, i2 & 1)) {
                        if (i93.j()) {
                            i93.m(-471249210, i2, -1, "com.norbelia.chinese.chess.activity.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:16)");
                        }
                        ay6.v(this, null, composer2, AGBaseMainActivity.$stable, 2);
                        if (i93.j()) {
                            i93.l();
                        }
                    } else {
                        composer2.B();
                    }
                    return omb.a;
                }, composer, 54), composer, 3072, 7);
                if (i93.j()) {
                    i93.l();
                }
            } else {
                composer.B();
            }
            return omb.a;
        }), 1, null);
    }
}

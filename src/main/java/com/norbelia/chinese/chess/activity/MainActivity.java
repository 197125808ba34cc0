/*
 * Main chess screen: after the base onCreate it hides the support action bar if there is one,
 * then hands setContent a content lambda. That lambda wraps AGThemeCompose around a
 * second lambda, which calls MainRootScreen with this activity. Both lambdas share one shape: when
 * composer.shouldExecute asks for work they run their body, bracketed by the trace events only
 * while ComposerKt.isTraceInProgress() is true, and otherwise call composer.skipToGroupEnd().
 */
package com.norbelia.chinese.chess.activity;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.ActionBar;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.norbelia.total.activity.base.AGBaseMainActivity;
import com.norbelia.total.ui.compose.components.AGThemeComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.MainRootScreenKt;

/**
 *
 * 主界面
 */
public final class MainActivity extends ChessBaseActivity {
    public static final int $stable = AGBaseMainActivity.$stable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }

        // The number given to composableLambdaInstance is given again to traceEventStart inside the lambda, and likewise
        // -471249210 for the inner one, so each pair must stay equal.
        ComponentActivityKt.setContent(this, null, (Function2) ComposableLambdaKt.composableLambdaInstance(2088103717, true, (Function2) (composerArg, changedArg) -> {
            Composer composer = (Composer) composerArg;
            int i = (Integer) changedArg;
            // The two arguments to composer.shouldExecute come from the changed flags, for example i = 2 gives
            // (i & 3) != 2 as false and i & 1 as 0.
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2088103717, i, -1, "com.norbelia.chinese.chess.activity.MainActivity.onCreate.<anonymous> (MainActivity.kt:15)");
                }
                AGThemeComponentsKt.AGThemeCompose(null, false, false, ComposableLambdaKt.rememberComposableLambda(-471249210, true, (Function2) (composerArg2, changedArg2) -> {
                    Composer composer2 = (Composer) composerArg2;
                    int i2 = (Integer) changedArg2;
                    if (composer2.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-471249210, i2, -1, "com.norbelia.chinese.chess.activity.MainActivity.onCreate.<anonymous>.<anonymous> (MainActivity.kt:16)");
                        }
                        MainRootScreenKt.MainRootScreen(this, null, composer2, AGBaseMainActivity.$stable, 2);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }, composer, 54), composer, 3072, 7);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }));
    }
}

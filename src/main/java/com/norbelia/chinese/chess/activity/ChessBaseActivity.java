/*
 * Base for the chess activities: its constructor registers a listener so inject() runs once a
 * context is available. The injected flag makes repeated calls do nothing. The call casts this
 * activity to MainActivity, so a subclass must be a MainActivity for injection to succeed.
 */
package com.norbelia.chinese.chess.activity;

import android.content.Context;

import com.norbelia.total.activity.base.AGBaseMainActivity;

import unnamed.ax6;
import unnamed.cnb;
import unnamed.s85;
import unnamed.tz7;

public abstract class ChessBaseActivity extends AGBaseMainActivity {
    private boolean injected = false;

    ChessBaseActivity() {
        _initHiltInternal();
    }

    // Injects dependencies as soon as a context is available
    private void _initHiltInternal() {
        addOnContextAvailableListener(new tz7() {
            @Override
            public void onContextAvailable(Context context) {
                ChessBaseActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ax6) ((s85) cnb.a(this)).generatedComponent()).d((MainActivity) cnb.a(this));
        }
    }
}

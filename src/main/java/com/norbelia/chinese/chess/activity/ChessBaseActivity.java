/*
 * Base for the chess activities: its constructor registers a listener so inject() runs once a
 * context is available. The injected flag makes repeated calls do nothing. The call casts this
 * activity to MainActivity, so a subclass must be a MainActivity for injection to succeed.
 */
package com.norbelia.chinese.chess.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norbelia.total.activity.base.AGBaseMainActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ChessBaseActivity extends AGBaseMainActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;

    ChessBaseActivity() {
        _initHiltInternal();
    }

    // Injects dependencies as soon as a context is available
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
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
            ((MainActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    // The activity's component is the one the application holds.
    @Override
    public Object generatedComponent() {
        return ((GeneratedComponentManager<?>) getApplication()).generatedComponent();
    }
}

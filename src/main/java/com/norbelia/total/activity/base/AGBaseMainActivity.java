/*
 * Base of the app's main activity: a subclass injects its dependencies in inject().
 */
package com.norbelia.total.activity.base;

public abstract class AGBaseMainActivity extends AGBaseActivity {
    public static final int $stable = 0;

    protected abstract void inject();
}

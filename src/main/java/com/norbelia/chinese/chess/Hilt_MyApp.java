/*
 * Base of MyApp in Hilt's pattern, under the name Hilt gives it: the application holds the
 * program's component, from which the activities take theirs. Nothing is injected, so the program
 * builds the component itself.
 */
package com.norbelia.chinese.chess;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.AppComponent;

public abstract class Hilt_MyApp extends Application implements GeneratedComponentManager<Object> {
    private final AppComponent component = new AppComponent();

    @Override
    public final Object generatedComponent() {
        return component;
    }
}

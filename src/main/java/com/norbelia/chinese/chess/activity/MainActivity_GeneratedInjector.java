/*
 * Injector of MainActivity, named as Hilt names its generated injectors.
 */
package com.norbelia.chinese.chess.activity;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity activity);
}

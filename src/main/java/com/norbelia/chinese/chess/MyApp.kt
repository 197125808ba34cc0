/*
 * Application subclass that, at app creation, runs its parent's setup and then initializes AnGuo
 * with itself.
 */
package com.norbelia.chinese.chess

import com.norbelia.total.AnGuo

import unnamed.bk5

class MyApp : bk5() {
    override fun onCreate() {
        super.onCreate()
        AnGuo.init(this)
    }
}

/*
 * Application subclass that, at app creation, runs its parent's setup and then initializes AnGuo
 * with itself.
 */
package com.norbelia.chinese.chess

import com.norbelia.total.AnGuo

class MyApp : Hilt_MyApp() {
    override fun onCreate() {
        super.onCreate()
        AnGuo.init(this)
    }
}

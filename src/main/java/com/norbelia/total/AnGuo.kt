/*
 * Entry of the maker's framework: init starts it with the application, and startSplash runs the
 * splash flow. There is no ad here, so the splash goes straight on to the given activity.
 */
package com.norbelia.total

import android.app.Activity
import android.app.Application
import android.content.Intent

object AnGuo {
    fun init(application: Application) {
        AGBase.init(application)
    }

    fun startSplash(activity: Activity, next: Class<out Activity>) {
        activity.startActivity(Intent(activity, next))
        activity.finish()
    }
}

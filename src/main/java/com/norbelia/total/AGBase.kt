/*
 * Holds a global debug flag and application reference, and runs startup: init passes the
 * application to an initializer, then starts old-log cleanup as a background IO task.
 */
package com.norbelia.total

import android.app.Application

import com.norbelia.total.utils.AGFileUtils
import com.norbelia.total.utils.CoroutineTask

import unnamed.ApplicationInitializer

object AGBase {
    var mDebug = false

    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Application

    // Removes outdated log files in the background, ignoring any failure
    private fun initLog(application: Application) {
        CoroutineTask.runIOTask {
            runCatching {
                AGFileUtils.deleteOldLogFile(application)
            }
        }
    }

    fun init(application: Application) {
        ApplicationInitializer.init(application)
        // The cleanup is launched as a task, so init does not wait for the deletion to finish.
        initLog(application)
    }
}

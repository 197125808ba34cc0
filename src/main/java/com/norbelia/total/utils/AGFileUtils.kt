/*
 * Files of the maker's framework: its log files live in the app's files/log folder.
 */
package com.norbelia.total.utils

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit

object AGFileUtils {
    private val LOG_KEEP_MILLIS = TimeUnit.DAYS.toMillis(7)

    /** Deletes the log files last changed more than seven days ago. */
    fun deleteOldLogFile(context: Context) {
        val oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS
        File(context.filesDir, "log").listFiles()?.filter { it.isFile && it.lastModified() < oldest }?.forEach { it.delete() }
    }
}

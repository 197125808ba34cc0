/*
 * Runs a task on the IO dispatcher without blocking the caller.
 */
package com.norbelia.total.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CoroutineTask {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun runIOTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}

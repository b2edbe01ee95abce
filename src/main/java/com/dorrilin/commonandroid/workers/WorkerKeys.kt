/*
 * Holds the output Data key under which workers report error messages.
 */
package com.dorrilin.commonandroid.workers

object WorkerKeys {
    const val ERROR_MSG = "errorMsg"
}

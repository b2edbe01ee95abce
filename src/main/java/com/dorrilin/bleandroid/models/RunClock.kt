/*
 * Holds the total runtime as a count of seconds in a Long.
 */
package com.dorrilin.bleandroid.models

data class RunClock(val runtimeInSeconds: Long)

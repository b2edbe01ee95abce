/*
 * Carries one required reset response string that has no default value.
 */
package com.dorrilin.bleandroid.models

data class SystemReset(
    val systemResetResponse: String,
)

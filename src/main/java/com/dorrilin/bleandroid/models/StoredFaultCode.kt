/*
 * Pairs a required fault code with an optional runtimeSecs that defaults to null.
 */
package com.dorrilin.bleandroid.models

data class StoredFaultCode(
    val faultCode: Int,
    val runtimeSecs: Int? = null
)

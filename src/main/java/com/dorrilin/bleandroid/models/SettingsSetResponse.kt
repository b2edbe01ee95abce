/*
 * Wraps a single settings response string in a data class with a default.
 */
package com.dorrilin.bleandroid.models

data class SettingsSetResponse(
    val settingsResponse: String = ""
)

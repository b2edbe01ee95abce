/*
 * Holds the trimmed reply text from SetModelColourCommand and defaults to an empty string.
 */
package com.dorrilin.bleandroid.commands.v1

data class SetModelColourResponse(
    val setModelColourResponse: String = ""
)

/*
 * Holds one full version string in a data class with a default.
 */
package com.dorrilin.bleandroid.models

data class Version(
    val fullVersion: String = ""
)

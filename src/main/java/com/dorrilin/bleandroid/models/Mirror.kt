/*
 * Holds a single mirror response as a plain, unparsed string.
 */
package com.dorrilin.bleandroid.models

data class Mirror(val mirrorResponse: String)

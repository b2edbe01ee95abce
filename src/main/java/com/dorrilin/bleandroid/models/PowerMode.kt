/*
 * Holds two power mode bits, both false by default, that are set from PowerOutput.
 */
package com.dorrilin.bleandroid.models

data class PowerMode(
    val powerMode0: Boolean = false,
    val powerMode1: Boolean = false
)

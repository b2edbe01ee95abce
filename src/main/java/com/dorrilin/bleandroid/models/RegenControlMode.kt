/*
 * Holds two regen mode bits, both false by default, which are packed into bits 23–24.
 */
package com.dorrilin.bleandroid.models

data class RegenControlMode(
    val regenModeBit0: Boolean = false,
    val regenModeBit1: Boolean = false
)

/*
 * Lists the power output levels; getByValue returns the level whose ordinal matches, or null.
 */
package com.dorrilin.bleandroid.models

enum class PowerOutput {
    Eco,
    Normal,
    Max;

    companion object {
        fun getByValue(value: Int) = values().firstOrNull { it.ordinal == value }
    }
}

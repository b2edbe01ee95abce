/*
 * Lists braking levels from Off to Max; getByValue maps an ordinal to its level, or null.
 */
package com.dorrilin.bleandroid.models

enum class RegenerativeBraking {
    Off,
    Min,
    Mid,
    High,
    Max;

    companion object {
        fun getByValue(value: Int) = values().firstOrNull { it.ordinal == value }
    }
}

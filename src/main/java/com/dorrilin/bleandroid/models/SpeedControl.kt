/*
 * Three speed modes; getByValue maps 0, 1 or 2 by declaration order, and any other value to null.
 */
package com.dorrilin.bleandroid.models

enum class SpeedControl {
    Learner,
    Normal,
    Boost;

    companion object {
        fun getByValue(value: Int): SpeedControl? = values().firstOrNull { it.ordinal == value }
    }
}

/*
 * Holds a list of integer cell readings, empty by default.
 */
package com.dorrilin.bleandroid.models

data class CellVoltages (
    val cells: List<Int> = listOf()
)

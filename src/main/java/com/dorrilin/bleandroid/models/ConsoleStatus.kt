/*
 * Holds eight console flags keyed by bit index, with only bits 0 to 2 named and the rest reserved.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class ConsoleStatus(
    val consolePresent: Boolean = false, // 0
    val consoleSwitch: Boolean = false, // 1
    val consoleSwitchRaw: Boolean = false, // 2
    val reserved: Boolean = false, // 3
    val reserved2: Boolean = false, // 4
    val reserved3: Boolean = false, // 5
    val reserved4: Boolean = false,  // 6
    val reserved5: Boolean = false,  // 7
) {
    /**
     * Bit order must match property order, because the bits are passed to the primary constructor
     * by position.
     */
    constructor(bitSet: BitSet) : this(
        bitSet.get(0),
        bitSet.get(1),
        bitSet.get(2),
        bitSet.get(3),
        bitSet.get(4),
        bitSet.get(5),
        bitSet.get(6),
        bitSet.get(7)
    )
}

/*
 * Holds eight boolean status flags, each matching the bit index in its trailing comment; every
 * flag defaults to false.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class BmsStatus (
    val dischargeActive: Boolean = false, // 0
    val chargeActive: Boolean = false, // 1
    val chargeVoltsPresent: Boolean = false, // 2
    val chargePlugPresent: Boolean = false, // 3
    val keyOn: Boolean = false, // 4
    val keyCycle: Boolean = false, // 5
    val overallSwitch: Boolean = false, // 6
    val reserved: Boolean = false  // 7
) {
    /**
     * Bits beyond the set's length read false, and bits above 7 are ignored.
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

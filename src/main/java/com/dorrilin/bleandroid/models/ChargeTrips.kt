/*
 * Holds eight charge trip flags keyed by bit index, with bits 5 to 7 reserved; every flag defaults
 * to false.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class ChargeTrips (
    val overCurrentTrip: Boolean = false, // 0
    val overVoltageP1Trip: Boolean = false, // 1
    val overVoltageP2Trip: Boolean = false, // 2
    val overTempTrip: Boolean = false, // 3
    val underTempTrip: Boolean = false, // 4
    val reserved: Boolean = false, // 5
    val reserved2: Boolean = false, // 6
    val reserved3: Boolean = false  // 7
) {
    /**
     * Reads bits 0 to 7 in order; unset bits give false, so an empty BitSet yields all flags
     * false.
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

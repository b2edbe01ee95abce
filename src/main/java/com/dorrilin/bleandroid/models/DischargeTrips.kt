/*
 * Maps bits 0 through 7 of a BitSet onto named discharge trip flags, in declaration order.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class DischargeTrips(
    val overCurrentP1Trip: Boolean = false,
    val overCurrentP2Trip: Boolean = false,
    val shortCircuitTrip: Boolean = false,
    val overDischargeTrip: Boolean = false,
    val overTempTrip: Boolean = false,
    val underTempTrip: Boolean = false,

    val reserved: Boolean = false,
    val reserved2: Boolean = false
) {
    /**
     * Bits beyond the set's length read as false, so an empty BitSet gives all false; only bit 4
     * set gives just overTempTrip.
     */
    constructor(bitSet: BitSet) : this(
        overCurrentP1Trip   = bitSet[0],
        overCurrentP2Trip   = bitSet[1],
        shortCircuitTrip    = bitSet[2],
        overDischargeTrip   = bitSet[3],
        overTempTrip        = bitSet[4],
        underTempTrip       = bitSet[5],

        reserved            = bitSet[6],
        reserved2           = bitSet[7]
    )
}

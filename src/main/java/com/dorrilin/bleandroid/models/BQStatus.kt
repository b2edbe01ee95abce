/*
 * Immutable set of eight status flags, built from named booleans or from bits 0 to 7 of a BitSet.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class BQStatus(
    val overCurrentDischarge: Boolean = false,
    val shortCircuitDischarge: Boolean = false,
    val overVoltage: Boolean = false,
    val underVoltage: Boolean = false,
    val alertPin: Boolean = false,
    val internalFault: Boolean = false,
    val columbCountingReady: Boolean = false,
    val reserved: Boolean = false
) {
    /**
     * Bit n fills the nth parameter in declaration order; unset bits read false, and bits above 7
     * are ignored.
     */
    constructor(bitSet:BitSet):this(
        bitSet[0],
        bitSet[1],
        bitSet[2],
        bitSet[3],
        bitSet[4],
        bitSet[5],
        bitSet[6],
        bitSet[7]
    )
}

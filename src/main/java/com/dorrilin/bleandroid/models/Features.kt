/*
 * Models a device's capability flags as 32 named booleans, built either field by field or from a
 * 32-bit bit set, with reserved slots kept so that each later flag stays at its bit position.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

/**
 * Every flag defaults to false, so a partial construction marks unnamed features unavailable.
 * BitSet.get returns false for any index past the set's length, so a short or empty set leaves the
 * higher flags false, and bits at index 32 or above are ignored. For example, a set with bits 0
 * and 8 set yields regenCoastAvailable and frontMotorFitted true and all other flags false.
 * Inserting or reordering a field would shift every later flag onto the wrong bit.
 */
data class Features(
    val regenCoastAvailable: Boolean = false,
    val regenBrakeAvailable: Boolean = false,
    val reserved: Boolean = false,
    val telematicsAvailable: Boolean = false,
    val reserved2: Boolean = false,
    val huntingModeAvailable: Boolean = false,
    val learnerModeAvailable: Boolean = false,
    val diagnosticsAvailable: Boolean = false,
    val frontMotorFitted: Boolean = false,
    val rearMotorFitted: Boolean = false,
    val chippedModeAvailable: Boolean = false,
    val runClockAvailable: Boolean = false,
    val externalEEPROMFitted: Boolean = false,
    val powerControlAvailable: Boolean = false,
    val motorSwapAvailable: Boolean = false,
    val motorDevAvailable: Boolean = false,
    val workerModeAvailable: Boolean = false,
    val regenLookupTableAvailable: Boolean = false,
    val geofencingAvailable: Boolean = false,
    val smsAlertsAvailable: Boolean = false,
    val reserved3: Boolean = false,
    val waitingForExternalTCUSync: Boolean = false,
    val imuAvailable: Boolean = false,
    val regenControlAvailable: Boolean = false,
    val tractionAssistAvailable: Boolean = false,
    val brakeSwapAvailable: Boolean = false,
    val reserved4: Boolean = false,
    val reserved5: Boolean = false,
    val reserved6: Boolean = false,
    val reserved7: Boolean = false,
    val reserved8: Boolean = false,
    val reserved9: Boolean = false
) {
    // Bit n of the set maps to the n-th flag above, in declaration order.
    constructor(bitSet: BitSet) : this(
        bitSet[0],
        bitSet[1],
        bitSet[2],
        bitSet[3],
        bitSet[4],
        bitSet[5],
        bitSet[6],
        bitSet[7],
        bitSet[8],
        bitSet[9],
        bitSet[10],
        bitSet[11],
        bitSet[12],
        bitSet[13],
        bitSet[14],
        bitSet[15],
        bitSet[16],
        bitSet[17],
        bitSet[18],
        bitSet[19],
        bitSet[20],
        bitSet[21],
        bitSet[22],
        bitSet[23],
        bitSet[24],
        bitSet[25],
        bitSet[26],
        bitSet[27],
        bitSet[28],
        bitSet[29],
        bitSet[30],
        bitSet[31],
    )
}

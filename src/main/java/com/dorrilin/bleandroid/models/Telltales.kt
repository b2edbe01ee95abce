/*
 * Models sixteen boolean status flags covering lamps, brakes, run state, network attachment, GPS
 * fix and charging, and can build them straight from a bit set by index.
 */
package com.dorrilin.bleandroid.models

import java.util.BitSet

data class Telltales(
    val lampLeft: Boolean = false,
    val lampCharge: Boolean = false,
    val lampN: Boolean = false,
    val lampLowBeam: Boolean = false,
    val lampHighBeam: Boolean = false,
    val lampFault: Boolean = false,
    val lampRight: Boolean = false,
    val lampEco: Boolean = false,
    val brakeRead: Boolean = false,
    val stateRun: Boolean = false,
    val tcuAttachedToNetwork: Boolean = false,
    val tcuGPSLocationFixed: Boolean = false,
    val brakeFrontRead: Boolean = false,
    val brakeRearRead: Boolean = false,
    val chargeActive: Boolean = false,
    val reserved: Boolean = false
) {
    /**
     * Reads bits 0 to 15 in declaration order, so bit 0 sets lampLeft and bit 15 sets reserved.
     * BitSet.get returns false past the set's length, so a shorter set leaves the trailing flags
     * false. Reordering the properties would silently remap the bits.
     */
    constructor(bitSet: BitSet) : this(
        bitSet[0],  //lampLeft,
        bitSet[1],  //lampCharge,
        bitSet[2],  //lampN,
        bitSet[3],  //lampLowBeam,
        bitSet[4],  //lampHighBeam,
        bitSet[5],  //lampFault,
        bitSet[6],  //lampRight,
        bitSet[7],  //lampEco,
        bitSet[8],  //brakeRead,
        bitSet[9],  //stateRun
        bitSet[10], //tcuAttachedToNetwork
        bitSet[11], //tcuGPSLocationFixed
        bitSet[12], //brakeFrontRead
        bitSet[13], //brakeRearRead
        bitSet[14], //chargeActive
        bitSet[15]  //reserved
    )
}

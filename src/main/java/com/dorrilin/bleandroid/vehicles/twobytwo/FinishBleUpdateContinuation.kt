/*
 * Calls finishBLEUpdate on the receiver with both arguments null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

private suspend fun BaseTwoByTwo.resumeFinishBleUpdate() {
    finishBLEUpdate(null, null)
}

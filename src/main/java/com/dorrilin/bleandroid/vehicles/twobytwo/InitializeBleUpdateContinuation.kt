/*
 * Calls initializeBLEUpdate on the shared twoByTwo with both arguments null.
 */
package com.dorrilin.bleandroid.vehicles.twobytwo

class InitializeBleUpdateContinuation(private val twoByTwo: BaseTwoByTwo) {
    suspend fun invokeSuspend() {
        twoByTwo.initializeBLEUpdate(null, null)
    }
}

package com.dorrilin.commonandroid.repository.firmware

import com.dorrilin.bleandroid.core.ComponentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object FirmwareUtils {

    /**
     * Calculate weighted percentage by component type
     * Transmission phase: 95% (ECU) / 100% (others)
     */
    fun calculatePercentage(
        bytesSent: Int,
        totalBytesToSend: Int,
        componentType: ComponentType
    ): Int {
        val maxPercentage = if (componentType == ComponentType.ECU) 95 else 100
        // Truncates toward zero: 512 of 1024 bytes for ECU gives 47. A zero total gives 0 before
        // any bytes are sent and Int.MAX_VALUE after.
        return ((bytesSent.toFloat() / totalBytesToSend.toFloat()) * maxPercentage).toInt()
    }

    /**
     * Emits a percentage from 0 to 100 once per second over [maxSeconds] seconds.
     */
    fun provideApplyingPercentage(maxSeconds: Int): Flow<Int> = flow {
        if (maxSeconds < 0) return@flow
        // Inclusive range emits maxSeconds + 1 values, e.g. 4 gives 0, 25, 50, 75, 100.
        for (i in 0..maxSeconds) {
            // With maxSeconds 0 this is 0/0, NaN, so the single emission is 0 rather than 100.
            val percentage = ((i.toFloat() / maxSeconds.toFloat()) * 100).toInt()
            emit(percentage)
            delay(1000L)  // Simulate waiting for 1 second
        }
    }
}

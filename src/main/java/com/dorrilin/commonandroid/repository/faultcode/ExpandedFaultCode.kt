/*
 * Turns a stored fault code into a descriptive ExpandedFaultCode by looking it up in a table read
 * from the Legacy_Faults.txt asset. from loads the table on first use into a companion-level map
 * keyed by deviceCode. It then returns a copy of the matching entry that carries the stored code's
 * runtime seconds, or null when no entry matches.
 */
package com.dorrilin.commonandroid.repository.faultcode

import android.content.Context
import com.dorrilin.bleandroid.models.StoredFaultCode
import com.dorrilin.bleandroid.utils.intFromHexSubstring

class ExpandedFaultCode(val displayCode: String,
                        val deviceCode: Int,
                        val visibleInApp: Boolean,
                        val displayText: String,
                        val shortCode: Int,
                        val runtimeSecs: Int)
{
    /**
     * Copies this entry, keeping the table's runtimeSecs when newTimestamp is null.
     */
    private fun withRuntimeSecs(newTimestamp: Int?): ExpandedFaultCode =
        ExpandedFaultCode(displayCode, deviceCode, visibleInApp, displayText, shortCode, newTimestamp ?: this.runtimeSecs)

    companion object {

        private var faultsMapping: MutableMap<Int, ExpandedFaultCode>? = null

        private fun loadFaultsCSV(context: Context) {
            // The map is shared by all calls and filled only once; later calls return here.
            if (faultsMapping != null)
                return

            faultsMapping = mutableMapOf()

            val inputStream = context.assets.open("Legacy_Faults.txt")
            inputStream.bufferedReader()
                .readLines()
                .forEach{
                    val parts = it.split(",").map { item -> item.trim() }
                    // Only lines with exactly five comma-separated fields are kept and others are
                    // skipped; a repeated device code replaces the earlier entry.
                    if (parts.size == 5 && faultsMapping != null) {
                        val deviceCode = parts[1].intFromHexSubstring(2, 10)
                        faultsMapping!![deviceCode] = ExpandedFaultCode(
                            displayCode = parts[0],
                            deviceCode = deviceCode,
                            visibleInApp = parts[2].toInt() != 0,
                            displayText = parts[3],
                            shortCode = parts[4].intFromHexSubstring(2,4),
                            runtimeSecs = 0
                        )
                    }
                }
        }

        fun from(context: Context, faultCode: StoredFaultCode): ExpandedFaultCode? {
            loadFaultsCSV(context)
            return faultsMapping?.get(faultCode.faultCode)?.withRuntimeSecs(faultCode.runtimeSecs)
        }
    }

}

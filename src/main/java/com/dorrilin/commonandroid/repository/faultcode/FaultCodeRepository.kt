/*
 * Wraps ExpandedFaultCode.from with a held Context, so callers can expand stored fault codes
 * without passing one.
 */
package com.dorrilin.commonandroid.repository.faultcode

import android.content.Context
import com.dorrilin.bleandroid.models.StoredFaultCode

class FaultCodeRepository(private val context: Context) {
    fun expandFaultCode(faultCode: StoredFaultCode): ExpandedFaultCode? {
        return ExpandedFaultCode.from(context, faultCode)
    }
}

/*
 * Checks that the fault-code repository expands stored fault codes from a vehicle into display
 * codes and texts. The stored runtime is carried through unchanged. One stored code expands but is
 * hidden from the app, and a code with no entry expands to null.
 */
package com.dorrilin.commonandroid.repository.faultcode

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dorrilin.bleandroid.models.StoredFaultCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaultCodeRepositoryTest {
    private val repository = FaultCodeRepository(ApplicationProvider.getApplicationContext())

    @Test
    fun storedCodesExpandToTheirTexts() {
        // The display code, short code and text come from the repository's entry for this stored
        // code; runtimeSecs passes through as given.
        val fault = repository.expandFaultCode(StoredFaultCode(0x00010004, runtimeSecs = 3600))!!
        assertEquals("F03", fault.displayCode)
        assertEquals(0x03, fault.shortCode)
        assertEquals(3600, fault.runtimeSecs)
        assertEquals("The vehicle reports fault code 03", fault.displayText)
        // This code has an entry, but its visibleInApp flag is false.
        assertFalse(repository.expandFaultCode(StoredFaultCode(0x00018000))!!.visibleInApp)
        // No entry matches this code, so the expansion returns null rather than throwing.
        assertNull(repository.expandFaultCode(StoredFaultCode(0x00090001)))
    }
}

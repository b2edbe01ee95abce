/*
 * Shows SegmentedControl with five fixed segments and records every index it reports through
 * onSegmentSelected. The tests check that taps report the tapped segment's position and that a
 * disabled control reports nothing. Each test renders once through showControl, so the recorded
 * list starts empty.
 */
package com.dorrilin.commonandroid.commonui.buttons

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SegmentedControlTest {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val selections = mutableListOf<Int>()

    private fun showControl(enabled: Boolean) {
        // Positions run from 0 to 4 in this order, so tapping High and then Min must record 3 and
        // then 1.
        val segments = listOf("Off", "Min", "Med", "High", "Max")
        activity.setContent {
            UBCOTheme {
                // The selected value is passed as "Off" whatever is tapped, so only the indices
                // given to the callback are checked.
                SegmentedControl(segments, "Off", onSegmentSelected = { selections += it }, enabled = enabled) {
                    SegmentText(text = it, selected = it == "Off", enabled = enabled)
                }
            }
        }
    }

    @Test
    fun tapReportsTheIndexOfTheSegmentUnderIt() {
        showControl(enabled = true)
        compose.onNodeWithText("High").performClick()
        compose.onNodeWithText("Min").performClick()
        assertEquals(listOf(3, 1), selections)
    }

    @Test
    fun disabledControlDropsTaps() {
        showControl(enabled = false)
        compose.onNodeWithText("High").performClick()
        assertEquals(emptyList<Int>(), selections)
    }
}

/*
 * Renders CardPager with a single TipPagerItem and checks that the tip's number appears as "Tip
 * <n>". It also checks that the fifth tip offers a video button that calls onClick and the second
 * tip does not.
 */
package com.dorrilin.commonandroid.commonui.pagers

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
class CardPagerTest {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private var clicks = 0

    private fun showTip(index: Int) {
        activity.setContent {
            UBCOTheme {
                // The first argument is the tip number, shown as "Tip 5" or "Tip 2", and each
                // click on the video button adds one to clicks.
                CardPager(items = listOf(TipPagerItem(index, "Restart the bike", "Hold the power button.", "")), onClick = { clicks++ })
            }
        }
    }

    @Test
    fun fifthTipShowsItsNumberAndOffersTheVideo() {
        showTip(5)
        compose.onNodeWithText("Tip 5").assertExists()
        compose.onNodeWithText("Watch video").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun otherTipsOfferNoVideo() {
        showTip(2)
        compose.onNodeWithText("Tip 2").assertExists()
        compose.onNodeWithText("Watch video").assertDoesNotExist()
    }
}

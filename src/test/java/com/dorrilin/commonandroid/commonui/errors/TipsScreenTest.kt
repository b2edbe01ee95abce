/*
 * Opens TipsScreen for the UnableToConnect tip, which the saved state holds by its enum name under
 * the "tip" key. The test scrolls to the first step and to the tip pages, swipes through the pages
 * and closes. It checks that the fifth page offers a video and that onClose receives the same tip.
 */
package com.dorrilin.commonandroid.commonui.errors

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.lifecycle.SavedStateHandle
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The tips through TipsScreen and its TipsViewModel, given the tip as the tips route carries it (its name). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TipsScreenTest {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheStepsAndTheTipPagesAndClosesWithTheTip() {
        val closed = mutableListOf<Tip?>()
        val viewModel = TipsViewModel(SavedStateHandle(mapOf("tip" to Tip.UnableToConnect.name)))
        activity.setContent { UBCOTheme { TipsScreen(viewModel, onClose = { closed += it }) } }

        // The first scrollable node must hold both the steps and the tip pager, because
        // performScrollToNode on it has to reach each text before that text is used.
        val tips = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        tips.performScrollToNode(hasText("Make sure your bike is switched on."))
        tips.performScrollToNode(hasText("Tip 1"))
        // Four left swipes move from Tip 1 to Tip 5, and each swipe is made on the page shown at
        // that moment.
        repeat(4) { compose.onNodeWithText("Tip ${it + 1}").performTouchInput { swipeLeft() } }
        compose.onNodeWithText("Tip 5").assertExists()
        compose.onNodeWithText("Watch video").assertExists()

        compose.onNodeWithContentDescription("Close Button").performClick()
        // The looper is idled inside the wait so that any work posted before the close callback
        // runs, and the loop ends once the tip is recorded.
        compose.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); closed.isNotEmpty() }
        assertEquals(listOf(Tip.UnableToConnect), closed)
    }
}

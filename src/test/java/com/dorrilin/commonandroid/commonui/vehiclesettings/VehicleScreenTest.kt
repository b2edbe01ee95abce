package com.dorrilin.commonandroid.commonui.vehiclesettings

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import org.junit.Rule
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A settings screen shown with its ViewModel, built from the objects the di modules provide, against
 * a simulated vehicle, on a phone-sized screen.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class VehicleScreenTest : SimulatedVehicleTest() {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    val context: Application get() = RuntimeEnvironment.getApplication()

    /** Navigation callbacks the screen called, in order. */
    val events = mutableListOf<String>()

    fun show(content: @Composable () -> Unit) = activity.setContent { UBCOTheme { content() } }

    fun string(id: Int, vararg args: Any): String = context.getString(id, *args)

    private var clockAt = System.nanoTime()

    /**
     * Waits until the condition holds. The main looper's clock (which ViewModel delays and timeouts
     * use under Robolectric) is moved on as real time passes, so they run at the vehicle's pace.
     */
    fun waitFor(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        clockAt = System.nanoTime()
        compose.waitUntil(timeoutMillis) {
            val now = System.nanoTime()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - clockAt))
            clockAt = now
            condition()
        }
    }

    fun awaitText(text: String, timeoutMillis: Long = 20_000) = waitFor(timeoutMillis) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    fun awaitEvent(event: String, timeoutMillis: Long = 20_000) = waitFor(timeoutMillis) { event in events }

    /** Scrolls the page's grid until a node with the text is composed. */
    fun scrollTo(text: String) {
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText(text, substring = true))
    }

    /** Clicks the one clickable node showing exactly this text. */
    fun click(text: String) {
        awaitText(text)
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }
}

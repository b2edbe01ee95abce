package com.dorrilin.commonandroid.commonui.vehiclesettings

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import org.junit.Rule
import org.robolectric.RuntimeEnvironment

/**
 * A settings screen shown with its ViewModel, built from the objects the di modules provide, against
 * a simulated vehicle.
 */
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

    fun awaitText(text: String, timeoutMillis: Long = 20_000) = try { compose.waitUntil(timeoutMillis) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    } } catch (e: Throwable) { println(compose.onRoot(useUnmergedTree = true).printToString()); throw e }

    fun awaitEvent(event: String, timeoutMillis: Long = 20_000) = compose.waitUntil(timeoutMillis) { event in events }

    /** Scrolls the page's grid until a node with the text is composed. */
    fun scrollTo(text: String) {
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText(text, substring = true))
    }

    fun click(text: String) {
        awaitText(text)
        compose.onNodeWithText(text, substring = true).performClick()
    }
}

/*
 * Exercises the vehicle settings hub and the pages it leads to against simulated vehicles, with
 * ViewModels built from bleComms and provider. showHub builds a VehicleSettingsViewModel and shows
 * VehicleSettingsScreen with each navigation callback appending a label to events. It then waits
 * until controls are enabled, so each hub test starts from a connected vehicle whose controls can
 * be used. Tests tap segments by their text, then either read eeprom word 1 back through
 * VehicleSettings to check what was written or compare the order of events. All waiting goes
 * through settle, which moves Compose's clock and the main looper together in 20 ms steps while
 * sleeping the same real time. This keeps ViewModel delays in step with the simulated vehicle.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN4_V1
import com.cyravia.blessed.SimulatedVehicle.Generation.GEN5
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.bleandroid.models.VehicleSettings
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.ComposeTestActivity
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.learner.LearnerViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking.RegenerativeBrakingViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.runtime.RuntimeViewModel
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthScreen
import com.dorrilin.commonandroid.commonui.vehiclesettings.stealth.StealthViewModel
import com.dorrilin.commonandroid.core.Constants
import com.dorrilin.commonandroid.di.PersistanceModule
import java.time.Duration
import java.util.BitSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings hub and its ViewModel, built as the DI modules build them, against a simulated vehicle.
 */
@Config(qualifiers = "w411dp-h2400dp")
class VehicleSettingsScreenTest : SimulatedVehicleTest() {
    /**
     * Order 0 makes the activity the outer rule: it starts before the empty compose rule at order
     * 1, which does not launch any activity itself.
     */
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val events = mutableListOf<String>()
    /**
     * Set by showHub and read in settle conditions; reading it before showHub has run throws.
     */
    private lateinit var viewModel: VehicleSettingsViewModel

    /**
     * Returns the vehicle it was given, so a test can connect and show the hub in one expression.
     */
    private fun showHub(vehicle: SimulatedVehicle) = vehicle.also {
        viewModel = VehicleSettingsViewModel(bleComms, provider)
        activity.setContent {
            UBCOTheme {
                VehicleSettingsScreen(
                    viewModel,
                    onNavigateToHomeScreen = { events += "home" },
                    onDisconnect = { events += "disconnect" },
                    onNavigateToModeScreen = { events += "mode" },
                    onNavigateFirmwareScreen = { events += "firmware" },
                    onNavigateToAlertsScreen = { events += "alerts" },
                    onNavigateToBatteryScreen = { events += "battery" },
                    onNavigateToChargerScreen = { events += "charger" },
                    onNavigateToRuntimeScreen = { events += "runtime" },
                    onNavigateToPowerOutputScreen = { events += "power output" },
                    onNavigateToRegenerativeBrakingScreen = { events += "regen" },
                    onNavigateToLearnerScreen = { events += "learner" },
                    onNavigateToStealthScreen = { events += "stealth" },
                    onNavigateToAdvancedSettingsScreen = { events += "advanced $it" },
                )
            }
        }
        // Waits, up to settle's default of 8 s, until controls are enabled, the state each hub
        // test begins from.
        compose.settle { viewModel.uiState.value.controlsEnabled }
    }

    /**
     * Wraps eeprom word 1, a 64-bit long, in a BitSet for VehicleSettings to decode; getValue
     * throws if the simulated eeprom has no entry 1.
     */
    private fun SimulatedVehicle.settings() = VehicleSettings(BitSet.valueOf(longArrayOf(eeprom.getValue(1))))

    private fun tap(text: String, index: Int = 0) {
        // Clicks the node at index among all nodes with exactly this text, for labels such as "?"
        // that appear more than once.
        compose.onAllNodesWithText(text)[index].performClick()
    }

    @Test
    fun controlsAreEnabledOnlyWhileTheDashboardReportsNeutral() {
        val vehicle = showHub(connected(GEN5))
        // The gear letter shows what the dashboard reports: N in neutral, and D once neutral is
        // turned off.
        compose.onNodeWithText("N").assertExists()

        vehicle.neutral = false
        compose.settle { !viewModel.uiState.value.controlsEnabled }
        compose.onNodeWithText("D").assertExists()
        compose.onNodeWithText("Put your bike in neutral to change its settings.").assertExists()
        // With controls disabled, tapping High and then waiting 500 ms must leave eeprom word 1
        // unchanged, which shows no write went out.
        val before = vehicle.eeprom[1]
        tap("High")
        compose.settle(500)
        assertEquals(before, vehicle.eeprom[1])

        // Dropping the link must make the hub call onDisconnect.
        vehicle.dropLink()
        compose.settle { "disconnect" in events }
    }

    @Test
    fun eachSegmentWritesTheVehicleSettings() {
        val vehicle = showHub(connected(GEN5))
        // A GenX5 with a U ECU has no boost.
        compose.onNodeWithText("Boost").assertDoesNotExist()

        // Each tap waits for the ViewModel state to reflect it, so the next tap starts from a
        // settled state and the final eeprom read holds all three writes.
        tap("Eco")
        compose.settle { viewModel.uiState.value.powerOutput == PowerOutput.Eco }
        tap("Min")
        compose.settle { viewModel.uiState.value.regenerativeBraking == RegenerativeBraking.Min }
        tap("ON")
        compose.settle { viewModel.uiState.value.stealthMode }
        vehicle.settings().let {
            assertEquals(PowerOutput.Eco, it.powerOutput)
            assertEquals(RegenerativeBraking.Min, it.getRegenerativeBraking(true))
            // The stealth ON segment appears in the decoded settings as huntingModeEnabled.
            assertTrue(it.huntingModeEnabled)
        }
    }

    @Test
    fun boostRaisesRegenAndLearnerForcesEcoHighRegenAndNoBoost() {
        // The model and ECU version are set so that the hub offers Boost, which the default GEN5
        // lacks.
        val vehicle = showHub(connected(GEN5) {
            model = "GenX5HUNT"
            versions[SimulatedVehicle.Component.ECU] = "Q2.03.200"
            eeprom[1] = 0x00800400L // Normal power, Min regen
        })

        tap("Boost")
        compose.settle { viewModel.uiState.value.boostModeEnabled }
        // Turning boost on raised regen from Min to High but left power at Normal.
        assertEquals(RegenerativeBraking.High, vehicle.settings().getRegenerativeBraking(true))
        assertEquals(PowerOutput.Normal, vehicle.settings().powerOutput)

        // Learner then overrides the whole eeprom word at once: boost off, power Eco and regen
        // High.
        tap("Learner")
        compose.settle { viewModel.uiState.value.learnerModeEnabled }
        vehicle.settings().let {
            assertFalse(it.boostModeEnabled)
            assertEquals(PowerOutput.Eco, it.powerOutput)
            assertEquals(RegenerativeBraking.High, it.getRegenerativeBraking(true))
        }
    }

    @Test
    fun aWriteTheVehicleDoesNotConfirmChangesNothingAndPollingGoesOn() {
        val vehicle = showHub(connected(GEN5))
        val before = vehicle.eeprom[1]

        // With bonded false the vehicle stops answering, so the High write is never confirmed;
        // settle runs for 2.5 s with no condition, then bonding is restored before the checks.
        vehicle.bonded = false // the vehicle stops answering
        tap("High")
        compose.settle(2_500)
        vehicle.bonded = true
        assertEquals(before, vehicle.eeprom[1])
        // The ViewModel keeps showing Max instead of the unconfirmed High.
        assertEquals(RegenerativeBraking.Max, viewModel.uiState.value.regenerativeBraking)

        // Polling continues after the failed write, so a change out of neutral is still picked up.
        vehicle.neutral = false
        compose.settle { !viewModel.uiState.value.controlsEnabled }
    }

    @Test
    fun tilesAndQuestionMarksOpenTheirPages() {
        showHub(connected(GEN5))
        // Five tiles, then the four question marks in screen order, then Advanced settings, for
        // ten callbacks in all, which the wait below counts.
        listOf("Mode", "Firmware", "Alerts", "Battery", "Charger").forEach { tap(it) }
        (0..3).forEach { tap("?", it) }
        tap("Advanced settings")
        compose.settle { events.size == 10 }
        // The question marks map in order to power output, regen, learner and stealth; Advanced
        // settings passes 5 to its callback.
        assertEquals(
            listOf("mode", "firmware", "alerts", "battery", "charger", "power output", "regen", "learner", "stealth", "advanced 5"),
            events
        )
    }
}

/**
 * The pages behind the hub's question marks and tiles that read the vehicle, with their ViewModels built
 * as the DI modules build them.
 */
class SettingsPagesTest : SimulatedVehicleTest() {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val events = mutableListOf<String>()

    @Test
    fun runtimePageShowsTheVehicleRunClockAndCloses() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, which the page shows as "001:02:05",
        // with hours padded to three digits.
        connected(GEN4_V1) { runClockSeconds = 3725 }
        activity.setContent {
            UBCOTheme { RuntimeScreen(RuntimeViewModel(bleComms, provider), { events += "disconnect" }, { events += "back" }) }
        }
        compose.settle { compose.onAllNodesWithText("001:02:05").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Close Button").performClick()
        compose.settle { events == listOf("back") }
    }

    @Test
    fun regenAndStealthPagesExplainWhatAVehicleWithoutRegenControlHas() {
        connected(GEN4_V1)
        // Flipping this state swaps one page for the other inside a single setContent, so both
        // pages are checked against the same connected vehicle.
        val stealth = mutableStateOf(false)
        activity.setContent {
            UBCOTheme {
                if (stealth.value) StealthScreen(StealthViewModel(bleComms, provider), {}, {})
                else RegenerativeBrakingScreen(RegenerativeBrakingViewModel(bleComms, provider), {}, {})
            }
        }
        // GEN4_V1 has no regen control, so both pages are expected to show their gen4 text.
        compose.settle { compose.onAllNodesWithText(context.getString(R.string.regenerative_braking_explainer_gen4)).fetchSemanticsNodes().isNotEmpty() }
        // runOnIdle makes the state change on the main thread once composition is idle.
        compose.runOnIdle { stealth.value = true }
        compose.settle { compose.onAllNodesWithText(context.getString(R.string.stealth_summary_gen4)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun learnerPageGivesTheSpeedCapInTheRidersUnits() {
        connected(GEN5)
        // Imperial units are saved before the screen is shown, so the speed cap is read in mph
        // from the start.
        val preferences = PersistanceModule().providePreferenceDataStoreRepository(context)
        runBlocking { preferences.setAppUnits(Constants.AppUnits.Imperial) }
        activity.setContent {
            UBCOTheme { LearnerScreen(LearnerViewModel(preferences, bleComms, provider), {}, {}) }
        }
        // substring = true lets "19 mph" match inside a longer line of text.
        compose.settle { compose.onAllNodesWithText("19 mph", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    private val context get() = RuntimeEnvironment.getApplication()
}

/**
 * Lets the main thread and the screen's effects run, their clocks keeping pace with real time, until the
 * condition holds (or, without one, for the given time).
 */
fun ComposeTestRule.settle(timeoutMillis: Long = 8_000, condition: (() -> Boolean)? = null) {
    // The deadline is fixed once, and the condition is checked before each step, so a condition
    // that already holds returns at once without moving any clock.
    val end = System.currentTimeMillis() + timeoutMillis
    // Without a condition, condition?.invoke() is null and so never true, and the loop ends only
    // at the deadline.
    while (condition?.invoke() != true) {
        if (System.currentTimeMillis() > end) {
            // At the deadline this passes only if no condition was given; otherwise it fails with
            // the timeout in the message.
            assertTrue("condition not met in $timeoutMillis ms", condition == null)
            return
        }
        // Compose's mainClock and the looper each move 20 ms and the thread then sleeps 20 ms, so
        // effects and delays keep pace with the simulated vehicle; the default 8,000 ms gives at
        // most about 400 steps.
        mainClock.advanceTimeBy(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

package com.dorrilin.commonandroid.commonui

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import com.dorrilin.bleandroid.SimulatedVehicleTest
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.di.NetworkingModule
import com.dorrilin.commonandroid.di.PersistanceModule
import com.dorrilin.commonandroid.di.RepositoryModule
import com.dorrilin.commonandroid.persistence.AppDatabase
import java.time.Duration
import org.junit.After
import org.junit.Rule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A screen shown with its real ViewModel, built from the objects the DI modules provide: the signed-in
 * rider's AuthenticationRepository, the rider API on the web-services stand-in, the garage database and
 * BleComms talking to simulated vehicles. The screen is a phone's.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class ScreenTest : SimulatedVehicleTest() {
    @get:Rule(order = 0)
    val activity = ComposeTestActivity()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    val context: Application = RuntimeEnvironment.getApplication()
    val services = StandIn.services
    open val auth by lazy { StandIn.signedIn(context, RIDER) }
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val prefs by lazy { PersistanceModule().providePreferenceDataStoreRepository(context) }
    val vehicles by lazy {
        RepositoryModule().provideVehicleRepository(PersistanceModule().provideVehicleDao(database), StandIn.riderApiClient(auth), auth, provider)
    }
    val networkUtils by lazy { NetworkingModule().provideNetworkUtils(context) }

    @After
    fun closeDatabase() {
        services.offline = false
        services.unavailable = false
        database.close()
    }

    fun show(content: @Composable () -> Unit) = activity.setContent { UBCOTheme { content() } }

    fun text(id: Int, vararg args: Any): String = context.getString(id, *args)

    fun node(id: Int): SemanticsNodeInteraction = compose.onNodeWithText(text(id))

    fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Lets the main thread's clock, the screen's frames and the other threads (web services, vehicles) run
     * until [condition].
     */
    fun until(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            compose.waitForIdle()
            Thread.sleep(10)
        }
    }

    /** No network: the phone has no active network and the web services can't be reached. */
    fun offline() {
        services.offline = true
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    companion object {
        const val RIDER = "auth0|rider-1"
    }
}

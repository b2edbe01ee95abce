package com.mellaza.gen5

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.auth0.android.result.Credentials
import androidx.core.view.drawToBitmap
import com.cyravia.blessed.SimulatedVehicle
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.commonandroid.StandIn
import com.dorrilin.commonandroid.persistence.AppDatabase
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository.Companion.dataStore
import com.mellaza.gen5.ui.MainActivity
import java.io.File
import java.time.Duration
import java.util.Base64
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.auth.DeviceKeyStore
import stubs.auth.SignInStandIn
import timber.log.Timber

/**
 * The app as it starts on a phone, with the stand-ins running: the simulated vehicles in range
 * (stubs/com/cyravia/blessed), the web services (stubs/webservices) and the sign-in service
 * (stubs/auth). App is created by Robolectric from the manifest; [start] starts MainActivity.
 */
class AppRun(private val compose: ComposeTestRule) {
    val app = RuntimeEnvironment.getApplication() as App
    // Up to date and online, whatever an earlier test in this JVM left.
    val services = StandIn.services.apply { currentVersion = "2.0.2"; notifyVersion = "2.0.2"; minimumVersion = "2.0.0"; offline = false; unavailable = false }
    /** The vehicle in range. */
    val vehicle = SimulatedVehicle(SimulatedVehicle.Generation.GEN4_V2, "0C:1A:5C:01:00:%02X".format(++runs), "Sim Gen4 v2")
    val signIn = SignInStandIn(
        app.getString(R.string.com_auth0_client_id),
        mapOf("sub" to "auth0|rider-1", "name" to "Ada Rider", "given_name" to "Ada", "family_name" to "Rider", "email" to "ada@example.com"),
        listOf("fleet:12"),
    ).start()
    lateinit var activity: ActivityController<MainActivity>

    init {
        // App Startup's provider, which a phone creates as it starts the app's process (a new AppInitializer).
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // A fresh install: no settings, no paired vehicles (both outlive a test in this JVM).
        runBlocking { app.dataStore.edit { it.clear() } }
        thread { AppDatabase.getDatabase(app).clearAllTables() }.join()
        SimulatedVehicles.bluetoothOn.value = true
        SimulatedVehicles.setInRange(vehicle)
        SignInStandIn.trust()
        SignInStandIn.installBrowser(app)
        DeviceKeyStore.install()
        // App.onCreate set up sign-in with the resource values; the stand-in's domain replaces them.
        app.authenticationRepository.initAuthenticationRepository(
            app.getString(R.string.com_auth0_client_id), signIn.domain,
            app.getString(R.string.com_auth0_audience), app.getString(R.string.com_auth0_scheme), app
        )
    }

    /** As after an earlier launch: the installed version is stored and the startup permissions were asked. */
    fun launchedBefore() = runBlocking {
        PrefDataStoreRepository(app).run {
            isFirstLaunch("2.0.2.1011").first()
            setStartupPermissionsRequestedSetting(true)
        }
    }

    /** Unexpired credentials of the stand-in's user, as after signing in. */
    fun signedIn() {
        val token = "e30." + Base64.getUrlEncoder().encodeToString("""{"sub":"${signIn.user["sub"]}"}""".toByteArray()) + ".c2ln"
        app.authenticationRepository.saveCredentials(Credentials(token, token, "Bearer", "refresh", Date(System.currentTimeMillis() + 3_600_000), "openid"))
    }

    fun grantPermissions() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS
    )

    fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        idle()
    }

    fun back() {
        activity.get().onBackPressedDispatcher.onBackPressed()
        idle()
    }

    fun start(): AppRun = apply {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** Waits until the screen shows [text]. */
    fun await(text: String) = awaitUntil({ "\"$text\" not shown; the screen shows ${texts()}" }) { text in texts() }

    fun awaitUntil(failure: () -> String = { "Timed out" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end, failure)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            compose.mainClock.advanceTimeBy(20)
            idle()
        }
    }

    /** The texts on the screen, top to bottom. */
    fun texts(): List<String> = mutableListOf<String>().also { texts ->
        compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { collect(it, texts) }
    }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.children.forEach { collect(it, into) }
    }

    fun screenshot(file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { activity.get().window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        // Each run's vehicle has an address of its own, so no link left by an earlier run reaches it.
        var runs = 0
    }

    fun stop() {
        if (::activity.isInitialized) activity.pause().stop().destroy()
        // The app goes to the background (ProcessLifecycleOwner reports it after 700 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idle()
        signIn.shutdown()
        Timber.uprootAll()
    }
}

package com.mellaza.gen5

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onRoot
import androidx.core.view.drawToBitmap
import com.cyravia.blessed.SimulatedVehicles
import com.dorrilin.commonandroid.StandIn
import com.mellaza.gen5.ui.MainActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.auth.DeviceKeyStore
import stubs.auth.SignInStandIn

/**
 * The app as it starts on a phone, with the stand-ins running: the simulated vehicles in range
 * (stubs/com/cyravia/blessed), the web services (stubs/webservices) and the sign-in service
 * (stubs/auth). App is created by Robolectric from the manifest; [start] starts MainActivity.
 */
class AppRun(private val compose: ComposeTestRule) {
    val app = RuntimeEnvironment.getApplication() as App
    val services = StandIn.services
    val signIn = SignInStandIn(
        "rider-app",
        mapOf("sub" to "auth0|rider-1", "name" to "Ada Rider", "given_name" to "Ada", "family_name" to "Rider", "email" to "ada@example.com"),
        listOf("fleet:12"),
    ).start()
    lateinit var activity: ActivityController<MainActivity>

    init {
        SimulatedVehicles.bluetoothOn.value = true
        SignInStandIn.trust()
        SignInStandIn.installBrowser(app)
        DeviceKeyStore.install()
        // App.onCreate set up sign-in with the resource values; the stand-in's domain replaces them.
        app.authenticationRepository.initAuthenticationRepository(
            app.getString(R.string.com_auth0_client_id), signIn.domain,
            app.getString(R.string.com_auth0_audience), app.getString(R.string.com_auth0_scheme), app
        )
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
    fun await(text: String, timeoutMillis: Long = 10_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (text !in texts()) {
            check(System.currentTimeMillis() < end) { "\"$text\" not shown; the screen shows ${texts()}" }
            Thread.sleep(20)
            idle()
        }
    }

    /** The texts on the screen, top to bottom. */
    fun texts(): List<String> = mutableListOf<String>().also { collect(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode(), it) }

    private fun collect(node: SemanticsNode, into: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into += it.text }
        node.children.forEach { collect(it, into) }
    }

    fun screenshot(file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { activity.get().window.decorView.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun stop() {
        activity.pause().stop().destroy()
        idle()
        signIn.shutdown()
    }
}

package com.mellaza.gen5

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app (see README): prints the texts of the screen it opens on and saves a screenshot
 * of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTheApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val run = AppRun(compose).start()
        run.await("Log in")
        println("The app shows:\n" + run.texts().joinToString("\n") { "  $it" })
        run.screenshot(File("target/start-screen.png"))
        println("Screenshot: target/start-screen.png")
        run.stop()
    }
}

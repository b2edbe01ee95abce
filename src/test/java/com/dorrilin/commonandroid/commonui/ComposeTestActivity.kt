package com.dorrilin.commonandroid.commonui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A plain ComponentActivity (no manifest entry needed) to show composables in under Robolectric.
 * After each test it is destroyed and the main looper is drained: Compose's main dispatcher lives
 * for the whole JVM, and a dispatch still queued when Robolectric resets the looper is lost, after
 * which no later test class gets idle.
 */
class ComposeTestActivity : ExternalResource() {
    val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    fun setContent(content: @Composable () -> Unit) {
        controller.setup().get().setContent(content = content)
    }

    override fun after() {
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

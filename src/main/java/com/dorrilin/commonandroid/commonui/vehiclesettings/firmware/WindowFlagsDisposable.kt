/*
 * Clears the keep-screen-on window flag when a Compose effect is disposed; a null window makes
 * disposal do nothing.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.view.Window

import androidx.compose.runtime.DisposableEffectResult

class WindowFlagsDisposable(
    private val window: Window?
) : DisposableEffectResult {
    override fun dispose() {
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        window?.clearFlags(128)
    }
}

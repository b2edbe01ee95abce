package com.dorrilin.commonandroid.commonui.vehiclesettings.advancedsettings

import android.view.Window
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable effect object that clears FLAG_KEEP_SCREEN_ON when leaving the composable scope.
 */
internal class KeepScreenOnDisposable(private val window: Window?) : DisposableEffectResult {
    /**
     * With a null window this does nothing. The flag is only ever cleared here, never set.
     */
    override fun dispose() {
        // Clear the FLAG_KEEP_SCREEN_ON flag when leaving
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

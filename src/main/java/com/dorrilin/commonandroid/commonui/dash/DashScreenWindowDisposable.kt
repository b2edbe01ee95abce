/*
 * Effect disposal that clears the window's keep-screen-on flag; with a null window, dispose does
 * nothing.
 */
package com.dorrilin.commonandroid.commonui.dash

import android.view.Window
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult

private class DashScreenWindowDisposable(
    private val window: Window?
) : DisposableEffectResult {
    override fun dispose() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

package com.dorrilin.commonandroid.commonui.search

import android.content.res.Configuration
import android.util.DisplayMetrics

internal class PairingContentScreenHeightLambda(
        private val configuration: Configuration,
) : (Int) -> Int {
    /**
     * Ignores its argument and returns the screen height in pixels.
     */
    override fun invoke(it: Int):Int = configuration.screenHeightDp * configuration.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}

package com.dorrilin.commonandroid.commonui.search

import android.content.res.Configuration

internal class PairingContentScreenHeightLambda(
        private val configuration: Configuration,
) : (Int) -> Int {
    /**
     * Ignores its argument and returns the screen height in dp.
     */
    override fun invoke(it: Int):Int = configuration.screenHeightDp
}

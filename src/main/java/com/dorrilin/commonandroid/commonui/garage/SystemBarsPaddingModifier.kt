/*
 * Pads the given modifier by the system-bar insets read from LocalWindowInsets, which
 * rememberInsetsPaddingValues turns into padding values. The single enabled flag controls all four
 * edges together: true applies the insets on every side, and false applies none, leaving zero
 * padding.
 */
package com.dorrilin.commonandroid.commonui.garage

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

private class SystemBarsPaddingModifier(private val enabled: Boolean) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val systemBars = LocalWindowInsets.current.systemBars
        return modifier.padding(
            rememberInsetsPaddingValues(
                systemBars,
                applyStart = enabled,
                applyTop = enabled,
                applyEnd = enabled,
                applyBottom = enabled
            )
        )
    }
}

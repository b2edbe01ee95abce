/*
 * Pads a Modifier by the current window's system bar insets, on all four sides when enabled is
 * true and on none when it is false.
 */
package com.mellaza.gen5.ui.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

data class SystemBarsPaddingModifier(val enabled: Boolean): @Composable Modifier.() -> Modifier {
    @Composable
    override fun invoke(thisComposed: Modifier): Modifier {
        // This is read from the composition local, so the padding follows inset changes.
        val insets = LocalWindowInsets.current.systemBars

        return thisComposed.padding(
            rememberInsetsPaddingValues(
                insets = insets,
                applyStart = enabled,
                applyTop = enabled,
                applyEnd = enabled,
                applyBottom = enabled
            )
        )
    }
}

/*
 * Wraps a Modifier so the content is padded by the system-bar insets from Accompanist's
 * LocalWindowInsets, on all four sides or on none, depending on the constructor flag.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

internal class PairingContentSystemBarsModifier(
    private val enabled: Boolean,
) {
    fun systemBarsPadding(modifier: Modifier): Modifier {
        // composed delays reading the composition local and remembering the padding values until
        // the modifier is applied inside a composition.
        return modifier.composed {
            val stableSystemBars = LocalWindowInsets.current.systemBars
            // When enabled is false, every side is switched off, so the padding adds zero space.
            padding(
                rememberInsetsPaddingValues(
                    insets = stableSystemBars,
                    applyTop = enabled,
                    applyBottom = enabled,
                    applyStart = enabled,
                    applyEnd = enabled,
                )
            )
        }
    }
}

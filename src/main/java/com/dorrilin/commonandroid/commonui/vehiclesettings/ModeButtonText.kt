/*
 * Draws a fixed mode button label as large display text inside an animated visibility block.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.dorrilin.commonandroid.commonui.text.DisplayLarge
import com.dorrilin.commonandroid.commonui.text.UiText

class ModeButtonText(private val text: String) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke(it: String) {
        // The label comes from the constructor text, wrapped as a dynamic UiText.
        DisplayLarge(text = UiText.DynamicString(text))
    }
}

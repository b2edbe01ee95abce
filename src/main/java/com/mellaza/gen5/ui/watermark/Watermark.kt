/*
 * Draws a half-transparent version label in the top end corner of the screen, clear of the system
 * bars, in a color picked by build flavor. BuildFlavorWatermark chooses the text and color from
 * the flavor string, and WatermarkText lays out and styles the label.
 */
package com.mellaza.gen5.ui.watermark

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

// Shows the app version only on DEV and QA builds.
@Composable
fun BuildFlavorWatermark() {
    // Uppercasing with the current locale lets the branches compare against upper-case names; any
    // value matching neither branch emits nothing.
    val flavor = "production".toUpperCase(Locale.current)
    when (flavor) {
        "DEV" -> WatermarkText(
            "2.0.2.1011 - $flavor",
            UBCOTheme.colors.red
        )
        "QA" -> WatermarkText(
            "2.0.2.1011 - $flavor",
            UBCOTheme.colors.blue
        )
    }
}

@Composable
fun WatermarkText(text: String, color: Color) {
    // Full width plus Arrangement.End and Alignment.Top place the label in the top end corner.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // composed is needed because rememberInsetsPaddingValues must run during
                // composition; this inset padding is applied first, so the theme padding adds
                // inside it.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.systemBars,
                        applyStart = true,
                        applyTop = true,
                        applyEnd = true,
                        applyBottom = true,
                    )
                )
            }
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.End,
    ) {
        // Alpha 0.5 keeps the content beneath partly visible.
        ContentHeading(
            modifier = Modifier.alpha(0.5f),
            color = color,
            text = UiText.DynamicString(text),
        )
    }
}

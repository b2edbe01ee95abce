/*
 * Lays out one connection-tip page as a column: a numbered caption, the tip's title and body, and,
 * for one tip only, a full-width button that calls onButtonClick. The caller's modifier is
 * extended rather than replaced, so its settings apply before the click and height rules added
 * here.
 */
package com.dorrilin.commonandroid.commonui.pagers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.ContentHeading
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun ConnectionTipsPagerContent(
    modifier: Modifier,
    tipPagerItem: TipPagerItem,
    onButtonClick: () -> Unit
) {
    val uriHandler = LocalUriHandler.current
    // Remembered so the same interaction source survives recomposition instead of being recreated.
    val source = remember { MutableInteractionSource() }
    // The no-op clickable with null indication consumes taps on the page without visual feedback.
    // heightIn sets a 310dp minimum, so short tips still take the same height.
    Column(modifier = modifier
        .clickable(
            interactionSource = source,
            indication = null
        ) { }
        .heightIn(310.dp)) {
        // The caption formats the tip's index into R.string.tip; for example, index 3 yields that
        // string with 3 filled in.
        CaptionMedium(
            color = UBCOTheme.colors.black300,
            text = UiText.StringResource(
                R.string.tip,
                tipPagerItem.index
            )
        )
        Spacer(modifier = Modifier.requiredHeight(16.dp))
        ContentHeading(text = UiText.DynamicString(tipPagerItem.title))
        Spacer(modifier = Modifier.requiredHeight(8.dp))
        BodyRegular(text = UiText.DynamicString(tipPagerItem.body))
        Spacer(modifier = Modifier.requiredHeight(48.dp))
        // Only the fifth tip offers the video button
        if (tipPagerItem.index == 5) {
            UBCOButton(modifier = Modifier.fillMaxWidth(),
                text = UiText.StringResource(R.string.watch_video).asString(),
                backgroundColor = UBCOTheme.colors.secondaryButtonColor,
                textColor = UBCOTheme.colors.primary,
                onClick = { onButtonClick() })
        }
    }
}

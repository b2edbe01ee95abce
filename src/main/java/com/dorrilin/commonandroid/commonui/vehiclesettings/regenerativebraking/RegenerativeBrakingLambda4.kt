/*
 * Supplies a grid-item body that shows one full-width MessageBlock, filling in its background
 * color, icon and icon tint from the theme and its text from a string resource.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.regenerativebraking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The icon is the exclaimation drawable turned by iconRotation 180f, which is half a turn. It is
 * tinted with the theme's blue over the blueMessageBlock background, and the
 * regenerative_braking_message_box_message text is handed over as an unresolved
 * UiText.StringResource.
 */
val regenerativeBrakingLambda4: (@Composable
LazyGridItemScope.() -> Unit) = 
{
    MessageBlock(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = UBCOTheme.colors.blueMessageBlock,
        icon = R.drawable.exclaimation,
        iconColor = UBCOTheme.colors.blue,
        iconRotation = 180f,
        text = UiText.StringResource(R.string.regenerative_braking_message_box_message),
    )
}

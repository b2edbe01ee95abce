/*
 * Draws a rounded notice panel: a small circular badge holding a tinted icon sits beside a line of
 * body text. The caller must supply the icon and the text, and the colors default to the theme's
 * red tones. The outer Box paints the panel, and an inner Row puts the badge and the text side by
 * side. A preview shows a sample message.
 */
package com.dorrilin.commonandroid.commonui.messageblocks

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * The icon and text parameters have no defaults and follow defaulted ones, so callers usually pass
 * them by name.
 */
@Composable
fun MessageBlock(
    modifier: Modifier = Modifier,
    backgroundColor: Color = UBCOTheme.colors.redMessageBlock,
    @DrawableRes icon: Int,
    iconColor: Color = UBCOTheme.colors.red,
    iconRotation: Float = 0f,
    text: UiText
) {
    // The background is drawn in an 8dp rounded shape, and wrapContentHeight lets the panel grow
    // as the text wraps onto more lines.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .background(color = backgroundColor, shape = RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // requiredSize keeps the badge at 24dp even when the row's constraints are tighter, so
            // long text cannot shrink it.
            Box(
                modifier = Modifier
                    .requiredSize(24.dp)
                    .background(color = iconColor, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The white tint replaces the drawable's own colors, so only its shape shows
                // against iconColor. The rotation turns the drawing, not its layout bounds; for
                // example, 180f flips it.
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .rotate(iconRotation),
                    colorFilter = ColorFilter.tint(
                        color = UBCOTheme.colors.white
                    )
                )
            }
            // The 16dp start padding is the only gap between the badge and the text.
            BodyRegular(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .wrapContentHeight(),
                text = text,
                color = UBCOTheme.colors.primary
            )
        }
    }
}

@Preview
@Composable
fun MessageBlockPreview() {
    // The preview uses the default colors, so it shows the red variant.
    MessageBlock(
        modifier = Modifier
            .fillMaxWidth()
            .padding(UBCOTheme.dimens.defaultStartEndPadding),
        icon = R.drawable.exclaimation,
        text = UiText.DynamicString("This is not a VIN we recognize. Please check and try again")
    )
}

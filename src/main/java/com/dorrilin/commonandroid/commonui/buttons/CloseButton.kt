/*
 * Draws a round close button whose fill and icon tint follow one colour argument, while its size
 * and per-state elevation come from the theme dimensions. A transparent colour switches both the
 * outline and the icon tint to the theme's black150, so those two colour checks must change
 * together. A second composable renders the button with its defaults.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun CloseButton(
    modifier: Modifier,
    colour: Color = UBCOTheme.colors.white,
    icon: Painter = painterResource(R.drawable.x_large),
    onClick: () -> Unit
) {
    val shape = CircleShape
    // A transparent button gets a thin outline so it stays visible
    val outlineBorder: BorderStroke? =
        if (colour == Color.Transparent) BorderStroke(1.dp, UBCOTheme.colors.black150)
        else null
    // Background and content colours are both set to colour, but the icon does not use the content
    // colour because the Image below applies its own tint filter.
    val buttonColours =
        ButtonDefaults.textButtonColors(
            backgroundColor = colour,
            contentColor = colour
        )
    // Every elevation state comes from the theme's close-button set, so shadow depths are tuned in
    // one place.
    val closeButtonElevations =
        ButtonDefaults.elevation(
            defaultElevation = UBCOTheme.dimens.closeButtonElevationDefaults.defaultElevation,
            pressedElevation = UBCOTheme.dimens.closeButtonElevationDefaults.pressedElevation,
            disabledElevation = UBCOTheme.dimens.closeButtonElevationDefaults.disabledElevation,
            hoveredElevation = UBCOTheme.dimens.closeButtonElevationDefaults.hoveredElevation,
            focusedElevation = UBCOTheme.dimens.closeButtonElevationDefaults.focusedElevation
        )
    // requiredSize is added after the caller's modifier, so the button keeps the theme size even
    // if that modifier constrains it.
    val modifierWithSize = modifier.requiredSize(UBCOTheme.dimens.closeButtonSize)
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifierWithSize,
        elevation = closeButtonElevations,
        shape = shape,
        border = outlineBorder,
        colors = buttonColours
    ) {
        // The 24 dp icon is tinted black150 on a transparent button, matching its outline, and
        // primary otherwise.
        Image(
            painter = icon,
            contentDescription = "Close Button",
            modifier = Modifier.requiredSize(24.dp),
            colorFilter = ColorFilter.tint(
                if (colour == Color.Transparent) UBCOTheme.colors.black150 else UBCOTheme.colors.primary
            )
        )
    }
}

@Composable
fun BlackSquareButtonPreview() {
    // The icon passed here is the same as the default, and colour is left at white, so the icon
    // takes the primary tint.
    CloseButton(
        modifier = Modifier,
        icon = painterResource(com.dorrilin.commonandroid.R.drawable.x_large),
        onClick = {}
    )
}

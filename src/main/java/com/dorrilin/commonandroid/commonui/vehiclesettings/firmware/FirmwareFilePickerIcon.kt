/*
 * Draws a 24 dp red circle with a white-tinted icon in it, and calls the supplied callback when
 * the icon is tapped.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

/**
 * Declared on AnimatedVisibilityScope, so callers must place it inside AnimatedVisibility content,
 * though the receiver itself is not used here.
 */
@Composable
internal fun AnimatedVisibilityScope.FilePickerButton(
    onFilePickerClick: () -> Unit
) {
    // requiredSize keeps the circle at 24 dp even when the parent's constraints are tighter or
    // looser.
    Box(
        modifier = Modifier
            .requiredSize(24.dp)
            .background(UBCOTheme.colors.red, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The click handler sits on the image, and the image fills the box, so the whole circle
        // responds to taps.
        Image(
            painter = painterResource(R.drawable.exclaimation),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clickable{
                    onFilePickerClick()
                },
            colorFilter = ColorFilter.tint(UBCOTheme.colors.white)
        )
    }
}

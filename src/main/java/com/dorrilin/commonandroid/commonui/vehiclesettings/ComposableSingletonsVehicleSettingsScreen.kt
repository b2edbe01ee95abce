/*
 * Holds composable lambdas for the vehicle settings screen as fields of one object, so each piece
 * of UI is created once and the same instance is reused wherever it is passed. The lambdas draw
 * separate fragments: an explanatory message block, a grid spacer, three tinted icons, and the
 * settings content built from a default UIState. None keeps state between calls, and colors are
 * read from UBCOTheme when each one composes, so they follow the active theme.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.messageblocks.MessageBlock
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal object ComposableSingletonsVehicleSettingsScreen {
    /**
     * The AnimatedVisibilityScope receiver means this can only be used as the content of an
     * AnimatedVisibility; the scope itself is not used inside.
     */
    internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        MessageBlock(
            Modifier.fillMaxWidth(),
            UBCOTheme.colors.blueMessageBlock,
            R.drawable.exclaimation,
            UBCOTheme.colors.blue,
            180f,
            UiText.StringResource(R.string.vehicle_settings_neutral_explanation)
        )
    }

    /**
     * With a LazyGridItemScope receiver, this fills one grid item with 80 dp of empty height.
     */
    internal val `lambda-2`: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.requiredHeight(80.dp))
    }

    /**
     * The three icon lambdas differ only in their drawable. A null contentDescription makes
     * accessibility services skip the image, and the tint recolors it with the theme's primary
     * color.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Image(
            modifier = Modifier.requiredSize(48.dp),
            painter = painterResource(R.drawable.firmware),
            contentDescription = null,
            colorFilter = ColorFilter.tint(UBCOTheme.colors.primary)
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Image(
            modifier = Modifier.requiredSize(48.dp),
            painter = painterResource(R.drawable.alerts),
            contentDescription = null,
            colorFilter = ColorFilter.tint(UBCOTheme.colors.primary)
        )
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        Image(
            modifier = Modifier.requiredSize(48.dp),
            painter = painterResource(R.drawable.runtime),
            contentDescription = null,
            colorFilter = ColorFilter.tint(UBCOTheme.colors.primary)
        )
    }

    // Settings content with a default state and no-op callbacks
    internal val `lambda-6`: @Composable () -> Unit = {
        VehicleSettingsContent(
            VehicleSettingsViewModel.UIState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

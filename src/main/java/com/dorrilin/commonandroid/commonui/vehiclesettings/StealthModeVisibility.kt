/*
 * Adds a vertical gap, sized to the theme's default vertical padding, to a grid item. The gap
 * animates in while controls are disabled and animates out once they are enabled.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal class StealthModeVisibility(
    private val uiState: VehicleSettingsViewModel.UIState
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        AnimatedVisibility(
            visible = !uiState.controlsEnabled,
            content = {
                Spacer(Modifier.height(UBCOTheme.dimens.defaultVertPadding))
            }
        )
    }
}

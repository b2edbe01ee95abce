/*
 * Draws the mode button as a grid item, picking its label from uiState and sending clicks through
 * a ModeClickHandler.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

internal class ModeButtonContent(
    private val uiState: VehicleSettingsViewModel.UIState,
    private val buttonAspectRatio: Float,
    private val onModeClick: () -> Unit,
    @Suppress("MemberVisibilityCanBePrivate") private val dirty: Int
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        // While controlsEnabled is true the label is the neutral abbreviation; otherwise it is the
        // drive abbreviation.
        val modeString = when {
            uiState.controlsEnabled -> UiText.StringResource(R.string.neutral_abbreviation).asString()
            else -> UiText.StringResource(R.string.drive_abbreviation).asString()
        }
        // The handler is remembered with onModeClick as its key, so one instance lasts across
        // recompositions until the callback changes.
        ModeButton(modeString, buttonAspectRatio, remember(onModeClick) { ModeClickHandler(onModeClick) })
    }
}

/*
 * Renders the units setting as a toggle between imperial and metric. The selected value comes from
 * the constructor's UI state field appUnits, and the chosen Constants.AppUnits value is reported
 * through onAppUnitsChanged.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.core.Constants

internal class MenuUnitsItem(
    private val uiState: MenuViewModel.UIState,
    private val onAppUnitsChanged: (Constants.AppUnits) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        ToggleSection(
            title = UiText.StringResource(R.string.user_settings_units_title),
            options = listOf(
                Pair(Constants.AppUnits.Imperial, stringResource(R.string.unit_imperial)),
                Pair(Constants.AppUnits.Metric, stringResource(R.string.unit_metric)),
            ),
            subtitle = UiText.StringResource(R.string.user_settings_units_desc),
            selected = uiState.appUnits,
            onSelected = onAppUnitsChanged
        )
    }
}

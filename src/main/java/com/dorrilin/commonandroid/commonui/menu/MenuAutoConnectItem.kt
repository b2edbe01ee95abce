/*
 * Renders the auto-connect setting as a two-option toggle. The selected value is read from the
 * constructor's UI state field autoConnect, and the user's choice is reported through
 * onCheckedChanged.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.UiText

internal class MenuAutoConnectItem(
    private val uiState: MenuViewModel.UIState,
    private val onCheckedChanged: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        ToggleSection(
            title = UiText.StringResource(R.string.user_settings_auto_connect_title),
            options = listOf(
                Pair(false, stringResource(R.string.off)),
                Pair(true, stringResource(R.string.on)),
            ),
            subtitle = UiText.StringResource(R.string.user_settings_auto_connect_desc),
            selected = uiState.autoConnect,
            onSelected = onCheckedChanged
        )
    }
}

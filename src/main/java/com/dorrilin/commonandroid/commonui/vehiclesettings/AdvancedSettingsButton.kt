/*
 * Renders a full-width advanced-settings button as the body of a lazy grid item, so a grid can
 * take this object wherever it expects item content. A click goes through an
 * AdvancedSettingsClickHandler, which forwards to the supplied callback.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal class AdvancedSettingsButton(
    private val onAdvancedSettingsClick: () -> Unit,
    private val dirty1: Int
) : @Composable LazyGridItemScope.() -> Unit {
    @Composable
    override fun invoke(p1: LazyGridItemScope) {
        UBCOButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(UBCOTheme.dimens.defaultStartEndPadding),
            text = stringResource(R.string.advanced_settings),
            backgroundColor = UBCOTheme.colors.clearButtonColor,
            onClick = remember(onAdvancedSettingsClick) { AdvancedSettingsClickHandler(onAdvancedSettingsClick) }
        )
    }
}

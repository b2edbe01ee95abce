/*
 * Renders a full-width logout button at the theme's rounded-button height. It has a gray600
 * background and primary-coloured text, and it calls the constructor's callback when clicked.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.UBCOButton
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal class MenuLogoutItem(private val onLogoutClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        UBCOButton(
            modifier = Modifier.fillMaxWidth()
                .requiredHeight(UBCOTheme.dimens.blackRoundedButtonHeight),
            text = stringResource(id = R.string.logout),
            backgroundColor = UBCOTheme.colors.gray600,
            textColor = UBCOTheme.colors.primary,
            onClick = remember(onLogoutClick) { { onLogoutClick() } }
        )
    }
}

/*
 * Keeps one shared composable lambda on an internal object; it draws CircleUbcoLogo, with its
 * padding and tint taken from the UBCOTheme dimension and colour tokens.
 */
package com.dorrilin.commonandroid.commonui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dorrilin.commonandroid.commonui.spinners.CircleUbcoLogo
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

internal object SearchScreenSingletons {
    var `lambda-1`: @Composable () -> Unit = {
        CircleUbcoLogo(
            modifier = Modifier.padding(UBCOTheme.dimens.searchUbcoLogoPadding),
            tint = UBCOTheme.colors.primary,
        )
    }
}

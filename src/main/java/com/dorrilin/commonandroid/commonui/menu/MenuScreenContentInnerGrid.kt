/*
 * Builds the menu's lazy-grid content. An instance is applied to a LazyGridScope and adds one item
 * per row, in a fixed order. Rows that need data or actions are built from the stored UI state and
 * callbacks, and the remaining rows come ready-made from ComposableSingletonsMenuScreen. This
 * class only forwards each callback to a click or toggle and never calls one itself.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.core.Constants

/**
 * Implements Function1<LazyGridScope, Unit>, the same type as a LazyGridScope receiver lambda, so
 * an instance can be passed as grid content.
 */
internal class MenuScreenContentInnerGrid(
    private val firstItemHeight: Dp,
    private val uiState: MenuViewModel.UIState,
    private val onCheckedChanged: (Boolean) -> Unit,
    private val onAppUnitsChanged: (Constants.AppUnits) -> Unit,
    private val onLogoutClick: () -> Unit,
    private val onDeleteAccountClick: () -> Unit
) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {
        // Each item builder is called with the item's LazyItemScope receiver (this). The spacer
        // reserves firstItemHeight at the top.
        scope.item { MenuFirstItemSpacer(firstItemHeight)(this) }
        scope.item { MenuAutoConnectItem(uiState, onCheckedChanged)(this) }
        scope.item { MenuUnitsItem(uiState, onAppUnitsChanged)(this) }
        // These rows take no arguments, so they reuse shared content and do not depend on uiState
        // or the callbacks.
        scope.item(content = ComposableSingletonsMenuScreen.lambda_3)
        scope.item(content = ComposableSingletonsMenuScreen.lambda_4)
        scope.item(content = ComposableSingletonsMenuScreen.lambda_5)
        scope.item { MenuAccountDetailsItem(uiState)(this) }
        scope.item(content = ComposableSingletonsMenuScreen.lambda_6)
        scope.item(content = ComposableSingletonsMenuScreen.lambda_7)
        scope.item(content = ComposableSingletonsMenuScreen.lambda_8)
        scope.item { MenuLogoutItem(onLogoutClick)(this) }
        scope.item {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The click target is only the padded caption, not the full-width row. Taps beside
                // the text do not call onDeleteAccountClick.
                Box(
                    modifier = Modifier.clickable { onDeleteAccountClick() }
                ) {
                    CaptionMedium(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.Center),
                        color = UBCOTheme.colors.red,
                        text = UiText.StringResource(R.string.user_settings_delete_account)
                    )
                }
            }
        }
        // This is the last row, because rows appear in the order of the scope.item calls.
        scope.item(content = ComposableSingletonsMenuScreen.lambda_9)
    }
}

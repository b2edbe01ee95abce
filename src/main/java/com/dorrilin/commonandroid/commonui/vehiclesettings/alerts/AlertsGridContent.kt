/*
 * Builds the alerts page's lazy grid in a fixed top-to-bottom order: a spacer, headers, help
 * links, an alerts header, then fault cards. The order of calls here is the order the items
 * appear.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.alerts

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.unit.dp

private class AlertsGridContent(
    private val uiState: AlertsViewModel.UIState,
    private val onClearClick: () -> Unit,
    private val firstItemHeight: Float,
    private val onNavigateToAlertsAboutScreen: () -> Unit,
    private val onNavigateToAlertsTroubleshootingScreen: () -> Unit,
): (LazyGridScope) -> Unit {

    override fun invoke(lazyGridScope: LazyGridScope) {
        with(lazyGridScope) {
            // The spacer is 16 dp taller than firstItemHeight, so 40f gives a 56 dp gap.
            item { Gap(height = firstItemHeight.dp + 16.dp) }
            Headers()
            item {
                HelpSection(
                    onNavigateToAlertsAboutScreen = onNavigateToAlertsAboutScreen,
                    onNavigateToAlertsTroubleshootingScreen = onNavigateToAlertsTroubleshootingScreen
                )
            }
            AlertsHeader()
            // Fault cards and the loaded flag come from the uiState captured at construction, so a
            // new state needs a new instance.
            Cards(uiState.faultCards, uiState.faultsLoaded, onClearClick)
        }
    }
}

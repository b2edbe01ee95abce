/*
 * Renders the account details grid cell by passing the first name, last name, email address, admin
 * flag and fleets held in the constructor's UI state to AccountDetailsSection.
 */
package com.dorrilin.commonandroid.commonui.menu

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal class MenuAccountDetailsItem(private val uiState: MenuViewModel.UIState) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        AccountDetailsSection(
            firstName = uiState.firstName,
            lastName = uiState.lastName,
            emailAddress = uiState.emailAddress,
            isAdmin = uiState.isAdmin,
            fleets = uiState.fleets
        )
    }
}
